/*
 * Base fragment for the merchant-signing screens, hosted by an activity that implements
 * MerchantSignContainerView, to which it forwards login, kick-out, permission and date/time picker
 * requests. On attach it records the container and its support FragmentManager. When its view is
 * built it resets the shared title bar, registers itself as the container's current fragment and
 * creates two presenters: one loads sign details and drives a loading dialog, the other loads
 * other-info entries. The title bar's customer-service phone button requests other-info type 12,
 * whose result either leads to a phone dialog after a CALL_PHONE permission request or opens a web
 * page.
 */
package com.welbelia.fun.merchant.merchantsign.view.base;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantotherinfo.model.bean.MerchantOtherInfoBean;
import com.welbelia.fun.merchant.merchantotherinfo.presenter.MerchantOtherInfoDetailPresenter;
import com.welbelia.fun.merchant.merchantotherinfo.view.inter.MerchantOtherInfoDetailView;
import com.welbelia.fun.merchant.merchantsign.dialog.PhoneDialog;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignBaseView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignContainerView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignTitleBarView;
import com.welbelia.utils.helper.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;

public class MerchantSignBaseFragment extends CaBaseViewFragment implements MerchantSignBaseView, UserBadAuthorityView<UserInterface>, DateTimePickerView1, MerchantOtherInfoDetailView
        , MerchantSignDetailView
{
    protected MerchantSignContainerView mContainerView;
    protected MerchantSignTitleBarView mToolBarManager;
    /**
     * Keys for the fragment's arguments bundle; this class itself reads only ARG_MerchantSignId,
     * ARG_merchantContractId, ARG_keyId and ARG_IsSelfSign.
     */
    public static final String ARG_MerchantSignId = "ARG_MerchantSignId";
    public static final String ARG_merchantContractId = "ARG_merchantContractId";
    public static final String ARG_keyId = "ARG_keyId";
    public static final String ARG_MerchantSignBean = "ARG_MerchantSignBean";
    public static final String ARG_SelectEstateBeanIds = "ARG_SelectEstateBeanIds";
    public static final String ARG_SelectEstateBeanNames = "ARG_SelectEstateBeanNames";
    public static final String ARG_ProvinceBeans = "ARG_ProvinceBeans";
    public static final String ARG_payWayId = "ARG_payWayId";
    public static final String ARG_EmailAccount = "ARG_EmailAccount";
    public static final String ARG_IsSelfSign = "ARG_IsSelfSign";
    public static final String ARG_KeyName = "ARG_KeyName";
    public static final String ARG_ShopId = "ARG_ShopId";
    public static final String ARG_title = "ARG_title";
    public static final String ARG_remark = "ARG_remark";
    public static final String ARG_provinceId = "ARG_provinceId";
    public static final String ARG_cityId = "ARG_cityId";
    public static final String ARG_prefecturesId = "ARG_prefecturesId";
    public static final String ARG_servicePlan = "ARG_servicePlan";
    public static final String ARG_sellerUserId = "ARG_sellerUserId";
    public static final String ARG_ServicePlanId = "ARG_ServicePlanId";
    public static final String ARG_MerchantServicePlanList = "ARG_MerchantServicePlanList";
    public static final String ARG_planName = "ARG_planName";
    public static final String ARG_planPrice = "ARG_planPrice";
    public static final String ARG_totalPrice = "ARG_totalPrice";
    public static final String ARG_servicePlanIdList = "ARG_servicePlanIdList";
    public static final String ARG_servicePlanSelectProvinceList = "ARG_servicePlanSelectProvinceList";
    public static final String ARG_isFromMerchantManagerListPage = "ARG_isFromMerchantManagerListPage";
    /**
     * Recreated and attached to this fragment in every onViewCreated, so it is null until the
     * first view is built.
     */
    public MerchantSignDetailPresenter mMerchantSignDetailPresenter;

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The container check comes first, but the cast to FragmentActivity below is unchecked, so
        // the host must both implement MerchantSignContainerView and extend FragmentActivity, or
        // attaching fails with one of the two exceptions.
        if (!(activity instanceof MerchantSignContainerView))
        {
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现MerchantSignContainerView接口");
        }
        mContainerView = (MerchantSignContainerView) activity;
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Registered again in onViewCreated, so a fragment whose view is rebuilt from the back
        // stack without a new attach becomes current once more.
        mContainerView.setCurrentFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The title bar is shared by every fragment in the container; renew() clears what the
        // previous fragment set up before this one configures it.
        mToolBarManager = mContainerView.getMerchantSignToolBarView();
        if (mToolBarManager != null)
        {
            mToolBarManager.renew();
        }
        mContainerView.setCurrentFragment(this);
        // The other-info presenter exists before super.onViewCreated runs, so code reached from
        // there can already use it; the sign-detail presenter only exists after super returns.
        initMerchantOtherInfoDetailPresenter();
        super.onViewCreated(view, savedInstanceState);
        mMerchantSignDetailPresenter = new MerchantSignDetailPresenter();
        mMerchantSignDetailPresenter.attachView(this);
        String keyId = getKeyId();
        // getKeyId() returns an empty string when the key is absent, so the presenter's key id is
        // only set when a non-empty value was passed.
        if (!TextUtils.isEmpty(keyId))
        {
            mMerchantSignDetailPresenter.getArg().setKeyId(keyId);
        }
        // The phone listener is installed only when the container supplies a title bar.
        if (mToolBarManager != null)
        getToolBarManager().clickCSPhone(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // type 12 is the info type handled as a phone number in showMerchantOtherInfoDetailUi
                mMerchantOtherInfoDetailPresenter.updateMerchantOtherInfoDetail(12, "", "");
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        detachMerchantOtherInfoDetailPresenter();
    }

    public MerchantSignContainerView getContainerView()
    {
        return mContainerView;
    }

    /**
     * 获取titleBar的管理器
     */
    public MerchantSignTitleBarView getToolBarManager()
    {
        return mToolBarManager;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException
    {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String msgDetailUrl)
    {
        mContainerView.showKickOutUiAction(msgDetailUrl);
    }

    @Override
    public void showPermissionRejectUiAction(String reason)
    {
        mContainerView.showPermissionRejectUiAction(reason);
    }

    @Override
    public void showIdentityInvalidationUiAction(String alertDetailUrl)
    {
        mContainerView.showIdentityInvalidationUiAction(alertDetailUrl);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction()
    {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction()
    {
        mContainerView.showUserNoExistUiAction();
    }

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime title, DateTime defaultTime, DateTime maxTime)
    {
        return mContainerView.showDatePickerUiAction(title, defaultTime, maxTime);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime title, DateTime defaultTime, DateTime maxTime)
    {
        return mContainerView.showTimePickerUiAction(title, defaultTime, maxTime);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime title, DateTime defaultTime, DateTime maxTime)
    {
        return mContainerView.showDateTimePickerUiAction(title, defaultTime, maxTime);
    }

    public String getMerchantTypeId()
    {
        // Unlike the other getters this one has no default, so it returns null when
        // ARG_MerchantSignId is absent; all these getters need an arguments bundle, since
        // getArguments() is used without a null check.
        return getArguments().getString(ARG_MerchantSignId);
    }

    public String getMerchantContractId()
    {
        return getArguments().getString(ARG_merchantContractId, "");
    }

    public String getKeyId()
    {
        return getArguments().getString(ARG_keyId, "");
    }


    /**
     * 是否自己签约
     */
    protected boolean isSelfSign()
    {
        return getArguments().getBoolean(ARG_IsSelfSign, false);
    }


    @Override
    public void showMerchantSignDetailUi()
    {
        // Success, empty and failure all end the same way, by closing the loading dialog opened in
        // showLoadingMerchantSignDetailUi; nothing else in the view changes here.
        mMerchantSignDetailPresenter.dismissLoadingDialog();
    }

    @Override
    public void showLoadingMerchantSignDetailUi()
    {
        mMerchantSignDetailPresenter.showLoadingDialog();
    }

    @Override
    public void showEmptyMerchantSignDetailUi()
    {
        mMerchantSignDetailPresenter.dismissLoadingDialog();
    }

    @Override
    public void showFailMerchantSignDetailUi()
    {
        mMerchantSignDetailPresenter.dismissLoadingDialog();
    }


    //MerchantOtherInfoDetailView
    private void initMerchantOtherInfoDetailPresenter() {
        mMerchantOtherInfoDetailPresenter = new MerchantOtherInfoDetailPresenter();
        mMerchantOtherInfoDetailPresenter.attachView(this);
    }

    private void detachMerchantOtherInfoDetailPresenter() {
        // Called from onDestroyView so the presenter stops holding this fragment once its view is
        // gone; a new one is created in the next onViewCreated.
        mMerchantOtherInfoDetailPresenter.detachView(false);
    }

    @Override
    public void showMerchantOtherInfoDetailUi() {
        // The bean and the type both come from the request that just finished; the type decides
        // between placing a call and showing content.
        final MerchantOtherInfoBean merchantOtherInfoBean = mMerchantOtherInfoDetailPresenter.getMerchantOtherInfoBean();
        if (mMerchantOtherInfoDetailPresenter.getlArg().getType() == 12) {
            // CALL_PHONE is requested on every tap; when it is granted, the bean's attention field
            // is handed to PhoneDialog, otherwise the missing-permission dialog is shown.
            RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            new PhoneDialog(getActivity(), merchantOtherInfoBean.getAttention()).show();
                        } else {
                            PermissionHelper.showMissingPermissionDialog(getActivity());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        } else {
            // Any type other than 12 opens WebViewActivity with the bean's attention and
            // description fields.
            WebViewActivity.start4htmlContent(getActivity(), merchantOtherInfoBean.getAttention(), merchantOtherInfoBean.getDescription());
        }
    }

    @Override
    public void showEmptyMerchantOtherInfoDetailUi() {

    }

    @Override
    public void showFailMerchantOtherInfoDetailUi() {

    }

    @Override
    public void showLoadingMerchantOtherInfoDetailUi() {

    }

    /**
     * Created in initMerchantOtherInfoDetailPresenter during onViewCreated and detached in
     * onDestroyView; it is protected, so subclasses can reach it.
     */
    protected MerchantOtherInfoDetailPresenter mMerchantOtherInfoDetailPresenter;
}
