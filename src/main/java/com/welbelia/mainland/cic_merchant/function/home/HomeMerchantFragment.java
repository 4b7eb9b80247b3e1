/*
 * The merchant home dashboard. It puts the shop name in the shared toolbar, shows or hides
 * operation entries according to MerchantBean.getObj8ShopType results, and starts the other
 * merchant screens. Most entries are AndroidAnnotations click methods, while menu management uses
 * a listener set on a ButterKnife-bound view. Scanning asks for the camera permission before
 * starting a QR scan, and the scan result opens QrCodeResultActivity. Every launch reads
 * mMerchantBean, so the argument supplied by the nested Builder must be set.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.fun.merchant.menuManagement.menu.impl.MenuActivity;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.zxing.view.MipcaActivityCapture;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.EvaluateInformationActivity;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.merchant_setting.MerchantSettingActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.ProductManagerActivity;
import com.welbelia.mainland.cic_merchant.function.qrScanner.QrCodeResultActivity;
import com.welbelia.utils.permissions.PermissionsManager;
import com.welbelia.utils.permissions.PermissionsResultAction;
import com.welbelia.utils.qrscanner.QrScanner;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.functions.Action1;

@EFragment(R.layout.fragment_home_merchant)
public class HomeMerchantFragment extends HomeMerchantBaseFragment {

    public static final String PAGE_TAG = HomeMerchantFragment.class.getSimpleName();

    /**
     * Key under which storage and output put the shop id into the MipcaActivityCapture intent.
     */
    public static final String SHOP_ID = "shop_id";

    @FragmentArg
    MerchantBean mMerchantBean;

    @ViewById(R.id.layout_storage_and_output)
    LinearLayout mLinearLayout;

    @ViewById(R.id.view14)
    RelativeLayout mRelativeLayout1;
    @ViewById(R.id.view3)
    RelativeLayout mRelativeLayout2;

    /**
     * Filled by HomeMerchantFragment$$ViewBinder, not by AndroidAnnotations, and null until initUI
     * calls ButterKnife.bind.
     */
    @Bind(R.id.product_manage_btn_merchant)
    RelativeLayout mProductManageBtnMerchant;
    @Bind(R.id.menu_manage_btn_merchant)
    RelativeLayout mMenuManageBtnMerchant;
    @Bind(R.id.evaluateInformation_btn_merchant)
    RelativeLayout mEvaluateInformationBtnMerchant;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three ButterKnife fields once the view they point to is gone.
        ButterKnife.unbind(this);
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        // Must run first, because the visibility calls and setOnInteractListener below use the
        // bound buttons. getView is available because @AfterViews runs after the view is created.
        ButterKnife.bind(this, getView());
        mToolBarManager.setShopNameTitle(mMerchantBean.getShopName());

        //根据类型显示操作
        boolean isRetail = MerchantBean.getObj8ShopType(1, true, false, false);
        SysRes.setVisibleOrGone(mLinearLayout, isRetail);
        SysRes.setVisibleOrGone(mRelativeLayout2, isRetail);
        SysRes.setVisibleOrGone(mEvaluateInformationBtnMerchant, isRetail);

        SysRes.setVisibleOrGone(mProductManageBtnMerchant, MerchantBean.getObj8ShopType(1, true, true, false));
        SysRes.setVisibleOrGone(mMenuManageBtnMerchant, MerchantBean.getObj8ShopType(1, false, false, true));

        setOnInteractListener();
    }

    //菜单管理
    private void setOnInteractListener() {
        mMenuManageBtnMerchant.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Passes a new, empty ServerShopBean, so none of mMerchantBean's data reaches the
                // menu page.
                MenuActivity.startMenuListPage(getActivity(), new ServerShopBean());
            }
        });
    }

    //商户设置
    @Click
    void goto_merchantSetting() {
        // AndroidAnnotations binds a bare @Click to the view whose id matches the method name; the
        // shop id and shop type are forwarded.
        MerchantSettingActivity.start(mActivity, mMerchantBean.getShopId(), mMerchantBean.getShopType());
    }

    //商品管理
    @Click
    void goto_productManage() {
        ProductManagerActivity.start(mActivity, mMerchantBean.getShopId(), mMerchantBean.getShopType());
    }

    //订单管理
    @Click
    void goto_orderManage() {
        // Passes OrderManagerFragment's page tag together with the shop id to the order manager
        // builder.
        new OrderManagerActivity.Builder(getContext(), OrderManagerFragment.PAGE_TAG, mMerchantBean.getShopId()).starActivity();
    }

    //评价信息
    @Click
    void goto_evaluateInformation() {
        EvaluateInformationActivity.start(mActivity, mMerchantBean);
    }


    @Click(R.id.scan)
    void take() {

        // qrScan runs only from onGranted; onDenied is empty, so a denial does nothing.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        qrScan();
                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
    }

    private void qrScan() {
        // The scanned string is forwarded together with the merchant bean. The second Action1
        // handles scan errors, so in RxJava 1 a failure does not reach the default handler for a
        // subscription that has no onError.
        QrScanner.start(mActivity, false)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        QrCodeResultActivity.start(mActivity, s, mMerchantBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Click
    void storage() {
        // storage and output build the same intent and differ only in the flag value, 2 here and 3
        // in output.
        Intent intent = new Intent(mActivity, MipcaActivityCapture.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        bundle.putLong(SHOP_ID, mMerchantBean.getShopId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Click
    void output() {
        Intent intent = new Intent(mActivity, MipcaActivityCapture.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 3);
        bundle.putLong(SHOP_ID, mMerchantBean.getShopId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static class Builder extends HomeMerchantFragmentBuilder<HomeMerchantFragment> {

        private final MerchantBean mMerchantBean;

        public Builder(Context context,
                       MerchantBean mMerchantBean) {
            super(context);
            this.mMerchantBean = mMerchantBean;
        }

        @Override
        public HomeMerchantFragment create() {
            return HomeMerchantFragment_.builder()
                    .mMerchantBean(mMerchantBean)
                    .build();
        }

        @Override
        public String getPageTag() {
            return HomeMerchantFragment.PAGE_TAG;
        }
    }
}
