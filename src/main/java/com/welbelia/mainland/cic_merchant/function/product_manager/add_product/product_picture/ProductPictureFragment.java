/*
 * Lets the merchant view and replace either the main pictures or the detail pictures of one
 * product, chosen by the flag argument. After injection it fetches the stored image URLs for the
 * product and hands them to the multi-image widget. After the views are bound it sets the toolbar
 * title and wires the save button. Saving first uploads the widget's local images, then joins the
 * returned URLs with the widget's kept network URLs into one pipe-separated string and posts it to
 * the image server. A failed initial fetch pops the fragment off the back stack, while a
 * successful save leaves the page through the back action.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_picture;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.ImageServerInterface.ImageServerInterface;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductBaseFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductMultiImageLoader;
import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;
import com.welbelia.mainland.publibs.imagemodule.MultiImageUploader;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Instances come from Builder, which goes through the generated ProductPictureFragment_ builder so
 * that both fragment arguments are set.
 */
@EFragment(R.layout.fragment_picture_layout)
public class ProductPictureFragment extends AddProductBaseFragment {

    public static final String PAGE_TAG = ProductPictureFragment.class.getSimpleName();

    /**
     * Identifies the product; its product id is sent with both the image-list fetch and the save
     * request.
     */
    @FragmentArg
    IdBean mIdBean;
    /**
     * A value of 1 selects main pictures (picType 2 in requests, main-picture title and toast);
     * any other value, 0 included, selects detail pictures (picType 3).
     */
    @FragmentArg
    int mFlag;

    @ViewById(R.id.multi_image_edit)
    MultiImageCv mMultiImageCv;
    @ViewById(R.id.cv_save_picture)
    Button mButton;

    @ViewById(R.id.ll_addprodect)
    LinearLayout mLinearLayout;

    /**
     * Parsed image-list reply; it stays null until a fetch succeeds and is parsed, and while it is
     * null updateUi fills nothing.
     */
    private ArrayList<ImageBean> mImageBeans;
    /**
     * URLs copied out of mImageBeans in server order and handed to the widget as its network list.
     */
    private ArrayList<String> mImageString = new ArrayList<>();
    private AddProductMultiImageLoader mAddProductMultiImageLoader;

    /**
     * Starts the image-list fetch as soon as the arguments are injected, before any view is bound.
     */
    @AfterInject
    void afterInject() {

        initArgs();
        reqDatas();
    }

    private void reqDatas() {

        // If no user is logged in, the exception is only printed and the request still goes out
        // with a null token.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();

        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        int picType = 0;
        if (mFlag == 1) {//主图
            picType = 2;
        } else {//详情图
            picType = 3;
        }
        // Asks the image server for the pictures of this product and picture type; the reply goes
        // to the listener built by getImageList.
        HttpRequestable httpRequestable = ImageServerInterface.GetImageList.getInstance(token, mIdBean.getProductId(), picType);

        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getImageList())
                .start();

    }

    /**
     * Success passes the raw body on for status handling. A transport failure shows a
     * network-error toast and pops this fragment, returning the user to the previous page.
     */
    private ServerRequest.OnReceiveHttpResultListener getImageList() {

        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String arg0, String arg1) {

                handleImageListServerResult(arg1);

            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Utils.showToast(mActivity, R.string.network_erro);
                mActivity.getSupportFragmentManager().popBackStack();

            }
        };
    }

    /**
     * CommonServerHandler inspects the response status; only its success callback is overridden
     * here, so the data part is parsed only for a success status.
     */
    private void handleImageListServerResult(String result) {

        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String data) {

                parseImageListResultData(data);
            }
        };
        new CommonServerHandler(mActivity, result, listener).start();

    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds ImageBean
     * objects rather than plain maps.
     */
    private void parseImageListResultData(String data) {

        Gson gson = new Gson();
        //构造要解析成的类型
        Type type = new TypeToken<ArrayList<ImageBean>>() {
        }.getType();

        mImageBeans = gson.fromJson(data, type);

        updateUi();

    }

    @AfterViews
    void afterViews() {

        initUI();
    }

    /**
     * Copies each bean's URL into mImageString and gives that list to the widget before calling
     * its initView, so the widget starts out showing the stored pictures as network images. It
     * does nothing when parsing gave null.
     */
    private void updateUi() {

        if (mImageBeans != null) {
            for (ImageBean bean : mImageBeans) {

                mImageString.add(bean.getImageUrl());
            }

            mMultiImageCv.setNetworkUrlList(mImageString);

            mMultiImageCv.initView(3, 6);
        }

    }


    private void initUI() {

        initViews();

    }

    /**
     * Sends the final pipe-joined URL string for this product and picture type, using the same
     * token and picType rules as reqDatas.
     */
    private void requestService_postMessage(String imageUrl) {

        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();

        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        int picType = 0;
        if (mFlag == 1) {//主图
            picType = 2;
        } else {//详情图
            picType = 3;
        }

        HttpRequestable httpRequestable = ImageServerInterface.AddImageList.getInstance(token, mIdBean.getProductId(), picType, imageUrl);

        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getPostMessage())
                .start();
    }


    /**
     * Unlike the fetch listener, a transport failure here only shows a toast and keeps the page
     * open.
     */
    private ServerRequest.OnReceiveHttpResultListener getPostMessage() {

        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String arg0, String arg1) {

                handlePostImage(arg1);
            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Utils.showToast(mActivity, R.string.network_erro);

            }
        };
    }

    /**
     * Reads the error code directly. On success it toasts and leaves through onBackPressed; any
     * other code goes to CommonServerHandler only so that the failure can be reported.
     */
    private void handlePostImage(String result) {


        int errorCode = ErrorCodeDataBean.getErrorCode(result, mActivity);
        if (errorCode == RequestStatus.SUCC_CODE) {

            Utils.showToast(mActivity, R.string.save_success);

            mActivity.onBackPressed();

        } else {

            CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultSucc(RequestStatus requestStatus, String s) {

                }

                @Override
                protected void onResultFail(RequestStatus status, String errorCode) {
                    // No save-failed toast is shown when the status is the user-offline code.
                    if (status.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, mActivity.getString(R.string.save_fail));
                    }
                }
            };
            new CommonServerHandler(mActivity, result, listener).start();


        }


    }

    /**
     * The toolbar manager is fetched from the activity when the base class has not set it yet.
     */
    private void initViews() {

        if (mToolBarManager == null) {
            mToolBarManager = mActivity.getToolBarManager();
        }

        if (mFlag == 1) {

            mToolBarManager.setTitle(R.string.ap_product_picture);

        } else {

            mToolBarManager.setTitle(mActivity.getString(R.string.ap_picture_detail));


        }

        // Saving is refused with a type-specific toast when the widget holds neither local nor
        // network images; otherwise the upload starts. For example, two kept network images and no
        // new local ones pass the check and lead to an upload of an empty local list.
        mButton.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (mMultiImageCv.getLocalBitmapPathList().size() == 0 && mMultiImageCv.getNetworkBitmapPathList().size() == 0) {

                    if (mFlag == 1) {

                        Utils.showToast(mActivity, mActivity.getString(R.string.please_input_at_on_product_picture));

                    } else {

                        Utils.showToast(mActivity, mActivity.getString(R.string.please_input_at_least_one_picture_detail));

                    }

                } else {

                    upLoadImages();
                }


            }

        });


    }

    /**
     * Uploads the widget's local file paths, and onUploadAllDone delivers their server URLs to
     * dealWithImageUrl. The fail callback only shows a save-failed toast and posts nothing.
     */
    private void upLoadImages() {

        ArrayList<String> localBitmapPathList = mMultiImageCv.getLocalBitmapPathList();

        new AddProductMultiImageLoader(mActivity).setListener(new MultiImageUploader.Listener() {
            @Override
            public void onUploadAllDone(ArrayList<String> arrayList) {

                dealWithImageUrl(arrayList);

            }

            @Override
            public void onUploadFail(int nFailDoneCount) {
                Utils.showToast(mActivity, R.string.save_fail);

            }
        })
                .startUpload(localBitmapPathList);

    }


    /**
     * Appends the kept network paths after the newly uploaded ones, so new pictures come first. It
     * then builds one string with a | between entries and none at either end. Example: uploads
     * [u1, u2] and network [n1] give u1|u2|n1, and a single URL gives just that URL. The passed
     * list is changed in place.
     */
    private void dealWithImageUrl(ArrayList<String> repath) {

        ArrayList<String> netPathList = mMultiImageCv.getNetworkBitmapPathList();

        if (netPathList != null) {

            for (String path : netPathList) {

                repath.add(path);

            }

        }

        String replaceAtPath = "";

        if (repath != null) {

            for (int i = 0; i < repath.size(); i++) {

                replaceAtPath += repath.get(i);

                if (i != repath.size() - 1) {

                    replaceAtPath += "|";

                }
            }

        }

        requestService_postMessage(replaceAtPath);
    }

    private void initArgs() {


    }

    /**
     * Carries the product id and flag until create() turns them into fragment arguments;
     * getPageTag reports PAGE_TAG, the class's simple name.
     */
    public static class Builder extends AddProductFragmentBuilder<ProductPictureFragment> {
        IdBean mIdBean;
        int mFlag;

        public Builder(Context mCtx, IdBean idBean, int flag) {
            super(mCtx);

            this.mIdBean = idBean;
            this.mFlag = flag;

        }

        @Override
        public ProductPictureFragment create() {
            return ProductPictureFragment_.builder().mIdBean(mIdBean).mFlag(mFlag).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

}
