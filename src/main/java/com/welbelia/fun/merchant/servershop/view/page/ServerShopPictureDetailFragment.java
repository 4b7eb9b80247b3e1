/*
 * Shows and edits a server shop's icon and image gallery. onViewCreated reads the shop id from the
 * arguments and creates one presenter that loads the shop, one that saves images, and one that
 * fetches help details; it then sets up the UI and requests the shop. When the shop arrives,
 * showNewShopDetailUi fills both image pickers with server URLs. Saving collects the local and
 * server paths from each picker into the save presenter's argument and maps the displayed URLs
 * back to original paths. It requires both pickers to be non-empty, and a successful save leaves
 * the page. Builder carries the shop id into the fragment's arguments and can be parceled.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopPictureDetailPresenter;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopUpdateImagesOperationPresenter;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopDetailView;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopImageOperationsView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.resource.PhoneHelper;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/*
 * 照片界面(修改)
 */
public class ServerShopPictureDetailFragment extends ServerShopBaseFragment
        implements ServerShopDetailView, ServerShopImageOperationsView, MerchantOtherInfoDetailView {

    /**
     * Returned by Builder.getPageTag, so each page is identified by the class's simple name.
     */
    public final static String PAGE_TAG = ServerShopPictureDetailFragment.class.getSimpleName();

    /**
     * Package-visible because the view binder in this package assigns and nulls them directly;
     * they are null before bind and after unbind.
     */
    TextView mTextView14;
    MultiImageLy mMultiImageLyFragmentShopIcon;
    TextView mTextView1;
    MultiImageLy mMultiImageLyFragmentShopImageList;
    Button mSavePictureBtnShopSetting;
    LinearLayout mShopPictureLin;
    TextView mViewCase1Tv;
    TextView mViewCase2Tv;

    /**
     * Created in onViewCreated, so they are null while onAttach and onCreateView run.
     */
    private ServerShopPictureDetailPresenter mServerShopPictureDetailPresenter;
    private ServerShopUpdateImagesOperationPresenter mServerShopUpdateImagesOperationPresenter;
    protected MerchantOtherInfoDetailPresenter mMerchantOtherInfoDetailPresenter;

    /**
     * dataAction runs before any view exists, so it must not touch the bound fields.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.newshop_fragment_picture_detail, container, false);
        // uiAction binds a second time through findViews using getView(), which is this same root,
        // so the fields end up with the same views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one Builder.create writes. A fragment built without Builder has
        // no arguments bundle and fails here.
        String newShopId = getArguments().getString("ARG_NewShopBean");
        // Both presenters get the same shop id and report back to this fragment through the view
        // interfaces it implements.
        mServerShopPictureDetailPresenter = new ServerShopPictureDetailPresenter(newShopId);
        mServerShopPictureDetailPresenter.attachView(this);
        mServerShopUpdateImagesOperationPresenter = new ServerShopUpdateImagesOperationPresenter(newShopId);
        mServerShopUpdateImagesOperationPresenter.attachView(this);

        initMerchantOtherInfoDetailPresenter();

        // This must run after onCreateView, because getView() is null until then. It also comes
        // before the detail request so that showNewShopDetailUi finds the pickers already
        // configured.
        uiAction();
        mServerShopPictureDetailPresenter.updateNewShopDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachMerchantOtherInfoDetailPresenter();
        mServerShopPictureDetailPresenter.detachView(false);
        // Clears the fields set by bind; it comes after the presenters are detached.
        ButterKnife.unbind(this);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initArgs() {

    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * The icon picker gets 1,1 for both initView and the cut aspect ratio; the gallery gets 3,10
     * and a 3:2 ratio. Each calls updateRv only after it is configured.
     */
    private void initViews() {
        getToolBarManager().setTitle(R.string.server_shop_merchant_picture);
        mMultiImageLyFragmentShopIcon.setAddImgResId(R.drawable.pub_add_image1);
        mMultiImageLyFragmentShopIcon.initView(1, 1);
        mMultiImageLyFragmentShopIcon.setCutAspectRatio(1, 1);
        mMultiImageLyFragmentShopIcon.updateRv();

        mMultiImageLyFragmentShopImageList.setAddImgResId(R.drawable.pub_add_image2);
        mMultiImageLyFragmentShopImageList.initView(3, 10);
        mMultiImageLyFragmentShopImageList.setCutAspectRatio(3, 2);
        mMultiImageLyFragmentShopImageList.updateRv();
    }

    private void setOnInteractListener() {
        mSavePictureBtnShopSetting.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                final ServerShopBean serverShopBean = mServerShopPictureDetailPresenter.getServerShopBean();
                // The presenter's own argument object is filled in place by the setters below;
                // editNewShop itself receives only the shop bean.
                ServerShopServerInterface.EditNewShopImageArg arg =
                        mServerShopUpdateImagesOperationPresenter.getlEditNewShopArg();

                ArrayList<String> localIconPathList = mMultiImageLyFragmentShopIcon.getLocalBitmapPathList();
                arg.setLocalIconBitmapPathList(localIconPathList);

                // The picker reports server images by the URLs it displays. initList2ServerImage
                // rewrites them to original paths before they go into arg.
                ArrayList<String> serverIconPathList = mMultiImageLyFragmentShopIcon.getServerBitmapPathList();
                initList2ServerImage(serverShopBean.getShopIconList(), serverIconPathList);
                arg.setServerIconPathList(serverIconPathList);

                // The icon must have at least one local or server image. Otherwise a message is
                // shown and saving stops, though arg keeps the icon lists already set.
                if (localIconPathList.size() == 0 && serverIconPathList.size() == 0) {
                    showInfo(R.string.cic_strings_199);
                    return;
                }

                ArrayList<String> localImagePathList = mMultiImageLyFragmentShopImageList.getLocalBitmapPathList();
                arg.setLocalBitmapPathList(localImagePathList);

                ArrayList<String> serverImagePathList = mMultiImageLyFragmentShopImageList.getServerBitmapPathList();
                initList2ServerImage(serverShopBean.getNewShopImageListEntity(), serverImagePathList);
                arg.setServerImagePathList(serverImagePathList);

                // The same rule applies to the gallery, checked only after the icon has passed.
                if (localImagePathList.size() == 0 && serverImagePathList.size() == 0) {
                    showInfo(R.string.cic_strings_200);
                    return;
                }
                // Nothing is submitted until the user confirms in the dialog.
                mServerShopPictureDetailPresenter.showDialogWithCancel(
                        getResourceString(R.string.server_shop_confirm_to_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mServerShopUpdateImagesOperationPresenter.editNewShop(serverShopBean);
                            }
                        });
            }
        });

        mViewCase1Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                // Requests the help detail of type 16 with empty extra arguments. The reply
                // arrives in showMerchantOtherInfoDetailUi, which opens it as web content because
                // the type is not 12.
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(16, "", "");
            }
        });
        mViewCase2Tv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                // Same request as above, with type 17.
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(17, "", "");
            }
        });
    }

    // Replaces displayed image URLs with their original server paths
    private void initList2ServerImage(List<ServerShopBean.NewShopImageListEntityBean> newShopImageList,
                                      ArrayList<String> pathList) {
        // Each path is compared with every bean's display URL, and a match is replaced by that
        // bean's original path; paths that match no bean are kept unchanged. Example: pathList
        // ["a","b"] and one bean with URL "b" and original "B" gives ["a","B"]. The inner loop
        // continues after a match, so later beans are compared with the replaced value. The bean
        // list must not be null.
        for (int i = 0; i < pathList.size(); i++) {
            for (ServerShopBean.NewShopImageListEntityBean bean : newShopImageList) {
                if (pathList.get(i).equals(bean.getShopImageUrl())) {
                    pathList.set(i, bean.getOriginalImgPath());
                }
            }
        }
    }

    @Override
    public void showLoadingNewShopDetailUi() {
    }

    @Override
    public void showEmptyNewShopDetailUi() {
    }

    @Override
    public void showFailNewShopDetailUi() {
    }

    @Override
    public void showNewShopDetailUi() {
        // Fills the icon picker with at most one URL, from the shop's icon path. TextUtils.isEmpty
        // treats null and "" alike, so either leaves the icon picker empty.
        ServerShopBean serverShopBean = mServerShopPictureDetailPresenter.getServerShopBean();

        ArrayList<String> iconUrlList = new ArrayList<>();
        if (!TextUtils.isEmpty(serverShopBean.getShopIconPath())) {
            iconUrlList.add(serverShopBean.getShopIconPath());
        }
        mMultiImageLyFragmentShopIcon.setNetworkUrlList(iconUrlList);

        ArrayList<String> imageUrlList = new ArrayList<>();
        // A null gallery list gives an empty picker rather than an error. Each bean adds its
        // display URL, which initList2ServerImage later maps back.
        if (serverShopBean.getNewShopImageListEntity() != null) {
            for (ServerShopBean.NewShopImageListEntityBean bean : serverShopBean.getNewShopImageListEntity()) {
                imageUrlList.add(bean.getShopImageUrl());
            }
        }
        mMultiImageLyFragmentShopImageList.setNetworkUrlList(imageUrlList);
    }

    @Override
    public void showEditNewShopSuccUi(ServerShopServerInterface.EditNewShopImageArg arg, ResultBean bean) {
        // After a successful save the page is popped. On failure nothing happens and the page
        // stays open, so the user can try again.
        getContainerView().pageBack();
    }

    @Override
    public void showEditNewShopFailUi(ServerShopServerInterface.EditNewShopImageArg arg) {
    }

    private void initMerchantOtherInfoDetailPresenter() {
        mMerchantOtherInfoDetailPresenter = new MerchantOtherInfoDetailPresenter();
        mMerchantOtherInfoDetailPresenter.attachView(this);
    }

    private void detachMerchantOtherInfoDetailPresenter() {
        // The false argument is passed through unchanged, as in onDestroyView.
        mMerchantOtherInfoDetailPresenter.detachView(false);
    }

    @Override
    public void showLoadingMerchantOtherInfoDetailUi() {
    }

    @Override
    public void showEmptyMerchantOtherInfoDetailUi() {
    }

    @Override
    public void showFailMerchantOtherInfoDetailUi() {
    }

    @Override
    public void showMerchantOtherInfoDetailUi() {
        final MerchantOtherInfoBean merchantOtherInfoBean =
                mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();
        // Type 12 treats attention as a phone number and dials it once CALL_PHONE is granted; a
        // refusal shows the missing-permission dialog. Every other type opens attention and
        // description in a web page.
        if (mMerchantOtherInfoDetailPresenter.getlArg().getType() == 12) {
            RxPermissions.getInstance(getActivity()).request("android.permission.CALL_PHONE")
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                PhoneHelper.dialPhone(getActivity(), merchantOtherInfoBean.getAttention());
                            } else {
                                PermissionHelper.showMissingPermissionDialog(getActivity());
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the permission request are swallowed, so neither dial nor
                        // dialog happens.
                        @Override
                        public void call(Throwable e) {
                            
                        }
                    });
        } else {
            WebViewActivity.start4htmlContent(getActivity(),
                    merchantOtherInfoBean.getAttention(), merchantOtherInfoBean.getDescription());
        }
    }

    /**
     * Holds only the shop id, which create puts under the key onViewCreated reads. Being
     * Parcelable lets the builder be stored and rebuilt.
     */
    public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopPictureDetailFragment>
            implements Parcelable {

        private String mNewShopId;

        public Builder(Context context, String newShopId) {
            super(context);
            mNewShopId = newShopId;
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; any field added later must be
         * written and read in the same position.
         */
        protected Builder(Parcel in) {
            mNewShopId = in.readString();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public ServerShopPictureDetailFragment create() {
            ServerShopPictureDetailFragment fragment = new ServerShopPictureDetailFragment();
            Bundle args = new Bundle();
            args.putString("ARG_NewShopBean", mNewShopId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mNewShopId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The static CREATOR is required by Parcelable so that a Parcel can rebuild the Builder
         * through the Parcel constructor.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
