/*
 * Shows the detail page of one server shop and sends its buttons on to other screens. The Builder
 * puts the shop bean and a user name into the fragment's arguments. onViewCreated reads them back,
 * creates a ServerShopDetailPresenter for the shop id and attaches this fragment to it as its
 * view. It then sets the toolbar title, the menu label and the click listeners, and finally asks
 * the presenter to update the detail. onDestroyView detaches the presenter and clears the bound
 * widgets, so the widgets and the presenter are only usable between those two callbacks.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.fun.merchant.servershop.presenter.ServerShopDetailPresenter;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.fun.merchant.servershop.view.inter.ServerShopDetailView;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class ServerShopDetailFragment extends ServerShopBaseFragment implements ServerShopDetailView {

    public static final String PAGE_TAG = ServerShopDetailFragment.class.getSimpleName();
    ServerShopBean mServerShopBean;
    private String lUserName;
    private ServerShopDetailPresenter mServerShopDetailPresenter;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.homeMerchantHead) LinearLayout mHomeMerchantHead;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.shopImage) ImageView mShopImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.shopText) TextView mShopText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.setting_btn_merchant) RelativeLayout mSettingBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.Favorable_manage_btn_merchant) RelativeLayout mFavorableInfo;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.productImage) ImageView mProductImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.productText) TextView mProductText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.product_manage_btn_merchant) RelativeLayout mProductManageBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.menuImage) ImageView mMenuImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.menuText) TextView mMenuText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.menu_manage_btn_merchant) RelativeLayout mMenuManageBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.orderImage) ImageView mOrderImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.orderText) TextView mOrderText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.ordermanage_btn_merchant) RelativeLayout mOrdermanageBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.evaluateImage) ImageView mEvaluateImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.evaluateText) TextView mEvaluateText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.evaluateInformation_btn_merchant) RelativeLayout mEvaluateInformationBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.dataImage) ImageView mDataImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.dataText) TextView mDataText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.dataStatistics_btn_merchant) RelativeLayout mDataStatisticsBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.privilegeImage) ImageView mPrivilegeImage;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.privilegeText) TextView mPrivilegeText;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.preferentialSettings_btn_merchant) RelativeLayout mPreferentialSettingsBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.footerLine) TextView mFooterLine;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.take_btn_merchant) TextView mTakeBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.storage_btn_merchant) TextView mStorageBtnMerchant;
    @Bind(com.welbelia.mainland.cic_merchant.R.id.output_btn_merchant) TextView mOutputBtnMerchant;
    @Bind(com.welbelia.ecommerce.R.id.textView2) TextView mTextView2;

    /**
     * These four methods are the ServerShopDetailView callbacks the presenter can call for the
     * loading, empty, failed and loaded states; as written they leave the UI unchanged.
     */
    @Override public void showLoadingNewShopDetailUi() {

    }

    @Override public void showEmptyNewShopDetailUi() {

    }

    @Override public void showFailNewShopDetailUi() {

    }

    @Override public void showNewShopDetailUi() {

    }

    /**
     * Runs before onCreateView. dataAction only leads to initArgs, which reads nothing, so the
     * fields stay unset until onViewCreated.
     */
    @Override public void onAttach(Activity activity) { super.onAttach(activity);
        this.dataAction();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Binding here fills every @Bind field before onViewCreated runs.
        View view = inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.newshop_fragment_detail, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both keys written by Builder.create must be present. A fragment created without those
        // arguments fails here or on the presenter line with a NullPointerException.
        this.mServerShopBean = getArguments().getParcelable("ARG_NewShopBean");
        this.lUserName = getArguments().getString("ARG_UserName");
        this.mServerShopDetailPresenter = new ServerShopDetailPresenter(mServerShopBean.getShopId());
        // The presenter is attached before uiAction and updateNewShopDetail, so it already holds
        // this view when it is asked to update.
        this.mServerShopDetailPresenter.attachView(this);
        this.uiAction();
        this.mServerShopDetailPresenter.updateNewShopDetail();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Detaching comes first, while the widget fields still hold views; ButterKnife.unbind then
        // sets each of them to null through the ViewBinder.
        this.mServerShopDetailPresenter.detachView(false);
        ButterKnife.unbind(this);
    }

    void dataAction() {
        this.initArgs();
    }

    void uiAction() {
        // getView returns the view that onCreateView returned, so this binds the same ids to the
        // same views a second time.
        this.findViews(getView());
        this.initUI();
    }

    private void initArgs() {
    }

    private void findViews(View view) {

        ButterKnife.bind(this, view);
    }

    private void initUI() {
        this.initViews();
        this.setOnInteractListener();
    }

    /**
     * Reads the bean from the arguments on every call instead of using mServerShopBean, so it
     * works even before onViewCreated has cached the field, as long as arguments were set.
     */
    public ServerShopBean getServerShopBean() {
        return getArguments().getParcelable("ARG_NewShopBean");
    }

    private void initViews() {
        this.getToolBarManager().setTitle(this.lUserName);
        // Only a shop class list id of 4 switches the menu label to the server menu text. Any
        // other id, for example 3, leaves mMenuText as the layout set it.
        if(getServerShopBean().getShopClassListId() == 4)
            this.mMenuText.setText(com.welbelia.mainland.cic_merchant.R.string.server_shop_server_menu_manage);
    }

    private void setOnInteractListener() {
        // Each listener does its work in onDebouncedClick and calls showMethodPathInLogCat on its
        // superclass before opening the next page. All three read mServerShopBean at click time,
        // so they rely on onViewCreated having set it.
        this.mSettingBtnMerchant.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                ServerShopActivity.startNewShopSettingDetailFragment(getActivity(),mServerShopBean.getShopId());
            }
        });
        this.mMenuManageBtnMerchant.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                MenuActivity.startMenuListPage(getActivity(), mServerShopBean);
            }
        });
        this.mFavorableInfo.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The shop id is turned into text by string concatenation, for example 25 becomes
                // "25", before it is handed to the favorable info page.
                MerchantSignActivity.startMerchantSignFavorableInfoPage(getActivity(),""+mServerShopBean.getShopId());

            }
        });
    }
    /**
     * Builder holds the shop bean and user name until create turns them into fragment arguments.
     * Because it is Parcelable, the Builder itself can be saved and rebuilt through CREATOR.
     */
    public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopDetailFragment> implements Parcelable {

        private ServerShopBean mServerShopBean;
        private String name;

        public Builder(Context context, ServerShopBean mServerShopBean,String name) {
            super(context);
            this.mServerShopBean = mServerShopBean;
            this.name = name;
        }

        @Override
        public ServerShopDetailFragment create() {
            ServerShopDetailFragment fragment = new ServerShopDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_NewShopBean", mServerShopBean);
            // The keys written here are the same keys that onViewCreated and getServerShopBean
            // read back. Renaming one side without the other leaves that value missing.
            bundle.putString("ARG_UserName",name);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /**
         * The write order, name then bean, must match the read order in the Parcel constructor,
         * because a Parcel stores values by position and not by field name.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeParcelable(this.mServerShopBean, flags);
        }

        /**
         * Calls the no-argument super constructor, so a Builder rebuilt from a Parcel passes no
         * Context to its superclass, unlike one made with the public constructor.
         */
        protected Builder(Parcel in) {
            super();
            this.name = in.readString();
            // The bean's own class loader is passed so that the Parcel can find ServerShopBean
            // when it unmarshals the bean.
            this.mServerShopBean = in.readParcelable(ServerShopBean.class.getClassLoader());
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild Builders, and arrays of them, from a Parcel;
         * createFromParcel hands the work to the Parcel constructor.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
