/*
 * Lets a merchant view and replace a shop's icon and gallery pictures. As soon as fields are
 * injected it fetches the current images, parses them into a ShopImageBean and loads them into two
 * MultiImageCv widgets. On save it checks that both widgets hold at least one image. It then
 * uploads the icon widget's local images, then the gallery widget's local images, chained through
 * the flag passed to addListener. Each uploaded list is merged with the widget's existing network
 * URLs, and the results reach the single update request through the fields isUpdate, shopIcon and
 * shopImageList. A successful save returns to the merchant settings page.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.merchant_picture;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingFragment;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingServerInterface;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.bean.ShopImageBean;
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

import java.util.ArrayList;

/**
 * Fragment whose layout and views are bound by AndroidAnnotations; instances are built through the
 * generated ShopPictureFragment_ by the nested Builder, which fills the two fragment arguments.
 */
@EFragment(R.layout.fragment_shop_picture)
public class ShopPictureFragment extends MerchantSettingBaseFragment {
    /**
     * Tag returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = ShopPictureFragment.class.getSimpleName();


    @ViewById
    MultiImageCv mMultiImageCvShopImage;
    @ViewById
    LinearLayout mLinearLayout;
    @ViewById
    MultiImageCv mMultiImageCvShopIcon;
    @ViewById
    Button mSavePictureButton;

    /**
     * Shop whose images are both fetched and updated; it is also passed back when returning to the
     * settings page.
     */
    @FragmentArg
    long mShopId;
    /**
     * Not used by this page's own requests; it is only handed on to
     * MerchantSettingFragment.Builder after a successful save.
     */
    @FragmentArg
    int mShopType;


    private ArrayList<String> imageUrlList = new ArrayList<>();
    private String imageUrl;
    /**
     * First URL of the merged icon list, set in dealWithImageUrlByShopIcon; stays "" if that merge
     * yields nothing.
     */
    private String shopIcon = "";
    /**
     * Gallery URLs joined with "|", built just before the update request is sent.
     */
    private String shopImageList = "";
    /**
     * True when the icon upload returned at least one URL, meaning a new icon was picked; it is
     * sent as the update flag.
     */
    private boolean isUpdate;
    private ShopImageBean mShopImageBean;

    /**
     * The fetch starts at injection rather than after views, so the network call runs while the
     * layout is still being created.
     */
    @AfterInject
    void afterInject() {
        requestServerImageList();
    }


    @AfterViews
    void afterViews() {
        initUI();
    }


    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.server_shop_merchant_picture));
        mSavePictureButton.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Each widget counts as filled if it has either not-yet-uploaded local images or
                // already-hosted network images; the gallery is checked first, so only one toast
                // shows per tap.
                if (mMultiImageCvShopImage.getLocalBitmapPathList().size() == 0 && mMultiImageCvShopImage.getNetworkBitmapPathList().size() == 0) {
                    Utils.showToast(mActivity, R.string.please_input_at_least_one_picture_detail);
                } else if (mMultiImageCvShopIcon.getLocalBitmapPathList().size() == 0 && mMultiImageCvShopIcon.getNetworkBitmapPathList().size() == 0) {
                    Utils.showToast(mActivity, mActivity.getString(R.string.please_upload_one_brief_picture));
                } else {
                    upLoadImages();

                }
            }
        });


    }

    /**
     * Starts the two-step upload with the icon widget (flag 1); the gallery upload (flag 2) is
     * started only when the icon upload finishes.
     */
    private void upLoadImages() {
        addListener(mMultiImageCvShopIcon.getLocalBitmapPathList(), 1);
    }

    /**
     * Uploads the given local paths and routes the returned URLs by flag: 1 goes to the icon
     * handler, any other value to the gallery handler. A failed upload shows save_fail and ends
     * the chain, so no update request is sent.
     */
    private void addListener(ArrayList<String> imageList, final int flag) {
        new AddProductMultiImageLoader(mActivity)
                .setListener(new MultiImageUploader.Listener() {
                    @Override
                    public void onUploadFail(int failureCases) {
                        Utils.showToast(mActivity, R.string.save_fail);
                    }

                    @Override
                    public void onUploadAllDone(ArrayList<String> urls) {
                        if (flag == 1) {
                            dealWithImageUrlByShopIcon(urls);
                        } else {
                            dealWithImageUrlByShopImageList(urls);
                        }

                    }
                })
                .startUpload(imageList);
    }

    /**
     * Merges new icon URLs ahead of existing network URLs. Example: uploaded [n1] plus network
     * [o1] gives [n1, o1], so shopIcon = n1 and isUpdate = true. With no local icon, uploaded is
     * [] and network is [o1], so shopIcon = o1 and isUpdate = false.
     */
    private void dealWithImageUrlByShopIcon(ArrayList<String> urls) {
        ArrayList<String> networkUrls = mMultiImageCvShopIcon.getNetworkBitmapPathList();
        if (urls.size() > 0) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
        if (networkUrls != null) {
            for (String url : networkUrls) {
                urls.add(url);
            }
        }
        if (urls.size() > 0) {
            shopIcon = urls.get(0);
        }
        // Moves on to the gallery step; it must run after shopIcon and isUpdate are set, because
        // the final request reads both.
        addListener(mMultiImageCvShopImage.getLocalBitmapPathList(), 2);
    }

    /**
     * Appends existing network URLs after the newly uploaded ones, then joins them with "|" and no
     * trailing separator. Example: [n1, o1, o2] becomes "n1|o1|o2", and a single URL gives just
     * "n1".
     */
    private void dealWithImageUrlByShopImageList(ArrayList<String> images) {
        ArrayList<String> networkUrls = mMultiImageCvShopImage.getNetworkBitmapPathList();
        if (networkUrls != null) {
            for (String url : networkUrls) {
                images.add(url);
            }
        }

        String urlStr = "";
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                urlStr += images.get(i);
                if (i != images.size() - 1) {
                    urlStr += "|";
                }
            }
        }

        shopImageList = urlStr;

        // Final step of the save chain; both fields it reads are now set.
        requestServerUpdateImageList();

    }

    /**
     * If the user is not logged in, the exception is only printed and the request is still built
     * with a null token.
     */
    private void requestServerUpdateImageList() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        // Sends the icon flag, the single icon URL and the pipe-joined gallery string for this
        // shop in one request.
        HttpRequestable request = MerchantSettingServerInterface.UpdateOrInsertShopImage.getInstance(token, mShopId, isUpdate, shopIcon,
                shopImageList);
        ServerRequest.getInstance().createBuilder(mActivity, request)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(updateShopImage())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener updateShopImage() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String downloadURL, String response) {
                handleUpdateServerResult(response);
            }

            @Override
            public void OnReceiveFailHttpResult(String downloadURL, String response) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * Reads the error code from the raw response. On success it toasts and navigates to the
     * settings page. Otherwise it passes the response to CommonServerHandler, whose failure
     * callback toasts save_fail for every state code except the user-offline one.
     */
    private void handleUpdateServerResult(String response) {
        int err = ErrorCodeDataBean.getErrorCode(response, mActivity);
        if (err == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity, R.string.save_success);


            MerchantSettingFragment.Builder builder = new MerchantSettingFragment.Builder(mActivity, mShopId, mShopType);
            // Navigation to the settings page goes through its builder, which receives the same
            // shop id and type.
            builder.backIfExistInstack().display();

        } else {
            CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultFail(RequestStatus requestStatus, String requestTag) {
                    // No save-failure toast is shown when the state code is the user-offline code.
                    if (requestStatus.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, R.string.save_fail);
                    }
                }

                @Override
                protected void onResultSucc(RequestStatus requestStatus, String requestTag) {

                }
            };
            CommonServerHandler sh = new CommonServerHandler(mActivity, response, listener);
            sh.start();
        }
    }

    /**
     * Same token handling as the update request; the result listener comes from getImageList.
     */
    private void requestServerImageList() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        HttpRequestable request = MerchantSettingServerInterface.GetShopImageList.getInstance(token, mShopId);
        ServerRequest.getInstance().createBuilder(mActivity, request)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getImageList())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getImageList() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String downloadURL, String response) {
                handleServerResult(response);
            }

            @Override
            public void OnReceiveFailHttpResult(String downloadURL, String response) {
                Utils.showToast(mActivity, R.string.network_erro);
                // Hiding the save button means nothing can be saved from a page whose images never
                // loaded.
                mSavePictureButton.setVisibility(View.GONE);

            }
        };
    }

    /**
     * Only the success callback is overridden, so server-side failures get whatever
     * CommonServerHandler does by default and the widgets stay uninitialised.
     */
    private void handleServerResult(String response) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String result) {

                parseResultData(result);
            }
        };

        CommonServerHandler sh = new CommonServerHandler(mActivity, response, listener);
        sh.start();
    }

    /**
     * The result string handed over by CommonServerHandler is decoded as a ShopImageBean.
     */
    private void parseResultData(String response) {
        Gson gson = new Gson();
        ShopImageBean bean = gson.fromJson(response, new TypeToken<ShopImageBean>() {
        }.getType());
        updateUi(bean);
    }

    /**
     * The icon list always gets exactly one entry, the bean's logo image, and the gallery gets
     * each ImageBean URL in order. The URL lists are set before initView is called on each widget,
     * with 1,1 for the icon and 3,6 for the gallery. With a null bean, neither widget is
     * initialised.
     */
    private void updateUi(ShopImageBean bean) {
        if (bean != null) {
            ArrayList<String> shopIcon = new ArrayList<>();
            ArrayList<String> shopImage = new ArrayList<>();
            shopIcon.add(bean.getLogeImage());
            ArrayList<ImageBean> list = new ArrayList<>();
            list = bean.getImageList();
            if (list != null) {
                for (ImageBean imageBean : list) {
                    shopImage.add(imageBean.getImageUrl());
                }
            }
            mMultiImageCvShopIcon.setNetworkUrlList(shopIcon);
            mMultiImageCvShopImage.setNetworkUrlList(shopImage);
            mMultiImageCvShopIcon.initView(1, 1);
            mMultiImageCvShopImage.initView(3, 6);
        }

    }


    /**
     * Supplies the page tag and creates the fragment with its shop id and type.
     */
    public static class Builder extends MerchantSettingFragmentBuilder<ShopPictureFragment> {
        private final long mShopId;
        private final int mShopType;

        public Builder(Context context, long shopId, int shopType) {
            super(context);
            mShopId = shopId;
            mShopType = shopType;
        }

        @Override
        public ShopPictureFragment create() {
            // ShopPictureFragment_ is the AndroidAnnotations-generated subclass; its builder
            // stores these values as the @FragmentArg arguments.
            return ShopPictureFragment_.builder()
                    .mShopId(mShopId)
                    .mShopType(mShopType)
                    .build();
        }

        @Override
        public String getPageTag() {
            return ShopPictureFragment.PAGE_TAG;
        }
    }

}
