/*
 * Hosts the merchant signing flow in one activity. Each launch carries a page tag plus a
 * parcelable fragment builder in its intent; onCreate reads the tag, picks the matching builder
 * extra and asks it to display its page on a cleared fragment stack. Static start methods either
 * start the activity directly or return an RxActivityResult observable, so a calling fragment gets
 * the result back. The shown page registers itself through setCurrentFragment, and back presses
 * and activity results reach it first. Only the home page registers with EventBus and creates the
 * push presenters, so the subscribers and onDestroy check those presenters for null.
 */
package com.welbelia.fun.merchant.merchantsign.impl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.LogOutActivity;
import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.AppJpushManager;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignTitleBarManager;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignBaseView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignContainerView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignTitleBarView;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignDetailFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignFavorableInfoFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignHomeFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignMultiListFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignPayCredentialsFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitCertificationFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitMerchaneInfoFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep1SubmitOtherInfoFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2AlreadySelectAreaFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2AlreadySelectEstateFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2AreaPriceDetialFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2AreaSearchResultFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2ContractPayDetialFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2ContractPayMethodFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2EstateSearchResultFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2SelectCommunityFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep2SubmitContract1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3MerchantSignFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3MerchantSignSuccessFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3SubmitShopInfo1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStep3SubmitShopInfo2Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignStepsFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignUploadPayVoucherFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep0DisclaimerFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep1SubmitCertificationFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep1SubmitMerchaneInfoFragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep2SubmitContract1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStep3SubmitShopInfo1Fragment;
import com.welbelia.fun.merchant.merchantsign.view.page.self.SelfSignStepsFragment;
import com.welbelia.fun.videoservice.other.PushMsgBeanUtils;
import com.welbelia.fun.videoservice.other.model.bean.StartVideoAutoUnlockMessage;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.helper.PermissionHelper;
import com.welbelia.utils.thirdParty.other.model.bean.PushSetBean;
import com.welbelia.utils.thirdParty.other.presenter.NotificationManagementPresenter;
import com.welbelia.utils.thirdParty.other.view.inter.GetEnableMessagePushView;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Container for every signing page. It implements the container view that the pages call back
 * into, plus the push-message and push-setting views that are used only when the home page is
 * shown. The suppression stops the anonymous listener classes below from being flagged for lambda
 * conversion.
 */
@SuppressWarnings("Convert2Lambda")
public class MerchantSignActivity extends AppBaseActivity implements MerchantSignContainerView
        , PushMsgView, GetEnableMessagePushView
{
    /**
     * Back-stack depth at or below which closing a page ends the whole activity; closeCurrentPage
     * compares getBackStackEntryCount with it. With the value 1, a stack holding only the first
     * page finishes the activity, while a stack of 2 pops back to the first page. The field is
     * public, static and not final, so a change made anywhere applies to every instance at once.
     */
    public static int BACK_STACK_ENTRY_COUNT = 1;
    public final static String TAG = "MainActivity----";

    public Toolbar mToolbar;
    public ViewAnimator mViewAnimator;
    public String video ;
    /**
     * Wraps mToolbar. It is created in afterViews and handed to pages through
     * getMerchantSignToolBarView, so it is null until afterViews has run.
     */
    private MerchantSignTitleBarManager mToolBarManager;
    /**
     * Parcelable builder unpacked from the intent in showFragmentUi. The extra it comes from
     * depends on mPageTag, and it stays null when no branch there matches the tag.
     */
    private MerchantSignBaseFragmentBuilder mMerchantSignFragmentBuilder;
    /**
     * Page tag read from EXTRA_PAGE_TAG in initData. It chooses which builder extra showFragmentUi
     * reads and whether the home-page push setup runs.
     */
    private String mPageTag;
    /** 当前的 Fragment */
    private WeakReference<MerchantSignBaseView> mCurrentFragmentWeakRef;

    /**
     * Created only in the home-page branch of showFragmentUi, so it is null for every other page;
     * onDestroy checks for that before detaching.
     */
    private PushMsgPresenter mPushMsgPresenter;
    //我的推送设置
    private NotificationManagementPresenter mNotificationManagementPresenter;
    private long timeDifference;

    /**
     * Navigates through ARouter to the route path given here. It does not start
     * MerchantSignActivity, and the context argument is not passed to the navigation call.
     */
    public static void startMainActivity(Context context) {
        ARouter.getInstance().build("/hongkongCommon/MainActivity").navigation();
    }

    /**
     * 跳转查订单系列页面
     */
    public static void startMerchantSignListPage(Context context, String estateNum, String orderNum, boolean flagNeedGetListFromNet, String orderKey){
        // Every direct start method follows this pattern: build an ABuilder for the page tag,
        // attach that page's own builder with its arguments, then call displayActivity, which
        // starts this activity from the given context.
        new MerchantSignActivity.ABuilder(context, MerchantSignMultiListFragment.PAGE_TAG)
                .setMerchantSignListFragmentBuilder(new MerchantSignMultiListFragment.Builder(context, estateNum, orderNum, flagNeedGetListFromNet, orderKey))
                .displayActivity();
    }

    /**
     * Result-returning form: the list builder is made with its no-argument constructor, so it
     * carries none of the list arguments of the overload above. RxActivityResult starts the intent
     * for the given fragment, and the returned Observable emits a Result when the started activity
     * returns.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignListPage(Context context,T fragment)
    {
        Intent intent = new MerchantSignActivity.ABuilder(context, MerchantSignMultiListFragment.PAGE_TAG)
                .setMerchantSignListFragmentBuilder(new MerchantSignMultiListFragment.Builder())
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);

    }

    /**
     * XNumber becomes the detail builder's number, and false is passed as its third argument.
     */
    public static void startMerchantSignDetailPage(Context context, String XNumber){
        new MerchantSignActivity.ABuilder(context, MerchantSignDetailFragment.PAGE_TAG)
                .setMerchantSignDetailFragmentBuilder(new MerchantSignDetailFragment.Builder(context, XNumber, false))
                .displayActivity();
    }

    /**
     * Result form of the detail page: orderNum is what the detail builder receives as its number,
     * together with false as the third argument, the same shape as the direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignDetailPage(Context context,T fragment, String estateNum, String orderNum, String orderKey)
    {
        Intent intent = new MerchantSignActivity.ABuilder(context, MerchantSignDetailFragment.PAGE_TAG)
                .setMerchantSignDetailFragmentBuilder(new MerchantSignDetailFragment.Builder(context, orderNum, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);

    }

    /**
     * The home page is the one page whose launch also registers this activity with EventBus and
     * attaches the push-message and push-setting presenters in showFragmentUi.
     */
    public static void startMerchantSignHomePage(Context context, String serviceURL) {
        new MerchantSignActivity.ABuilder(context, MerchantSignHomeFragment.PAGE_TAG)
                .setMerchantSignHomeFragmentBuilder(new MerchantSignHomeFragment.Builder(context, serviceURL))
                .displayActivity();
    }

    /**
     * Result form of the home page; the builder gets the same context and serviceURL as in the
     * direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignHomePage(Context context, T fragment, String serviceURL) {
        Intent intent = new MerchantSignActivity.ABuilder(context, MerchantSignHomeFragment.PAGE_TAG)
                .setMerchantSignHomeFragmentBuilder(new MerchantSignHomeFragment.Builder(context, serviceURL))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that forwards with empty strings for orderNum and estateNum.
     */
    public static void startSelfSignStep0DisclaimerPage(Context context, String isAlreadyOrder, boolean isNotAssetExternalMapping) {
        startSelfSignStep0DisclaimerPage(context, isAlreadyOrder, "", "", isNotAssetExternalMapping);
    }

    /**
     * All four values after the context go unchanged into the disclaimer builder.
     */
    public static void startSelfSignStep0DisclaimerPage(Context context, String isAlreadyOrder, String orderNum, String estateNum, boolean isNotAssetExternalMapping) {
        new ABuilder(context, SelfSignStep0DisclaimerFragment.PAGE_TAG)
                .setSelfSignStep0DisclaimerFragmentBuilder(new SelfSignStep0DisclaimerFragment.Builder(context, isAlreadyOrder, orderNum, estateNum, isNotAssetExternalMapping))
                .displayActivity();
    }

    /**
     * Same disclaimer builder as the direct start; the intent is started through RxActivityResult
     * so the calling fragment receives the outcome.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStep0DisclaimerPage(Context context, T fragment, String isAlreadyOrder, String orderNum, String estateNum, boolean isNotAssetExternalMapping) {
        Intent intent = new ABuilder(context, SelfSignStep0DisclaimerFragment.PAGE_TAG)
                .setSelfSignStep0DisclaimerFragmentBuilder(new SelfSignStep0DisclaimerFragment.Builder(context, isAlreadyOrder, orderNum, estateNum, isNotAssetExternalMapping))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload: orderNum and estateNum become empty strings and isReadOnly is set to true.
     */
    public static void startSelfSignStep1SubmitMerchaneInfoPage(Context context, String setpOrderNum){
        startSelfSignStep1SubmitMerchaneInfoPage(context, setpOrderNum, "", "", true);
    }

    /**
     * Full direct start; the caller chooses isReadOnly.
     */
    public static void startSelfSignStep1SubmitMerchaneInfoPage(Context context, String setpOrderNum, String orderNum, String estateNum, boolean isReadOnly){
        new ABuilder(context, SelfSignStep1SubmitMerchaneInfoFragment.PAGE_TAG)
                .setSelfSignStep1SubmitMerchaneInfoFragmentBuilder(new SelfSignStep1SubmitMerchaneInfoFragment.Builder(context, setpOrderNum, orderNum, estateNum, isReadOnly))
                .displayActivity();
    }

    /**
     * The result form always passes true for isReadOnly, whatever the caller needs.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStep1SubmitMerchaneInfoPage(Context context, T fragment, String setpOrderNum, String orderNum, String estateNum){
        Intent intent = new ABuilder(context, SelfSignStep1SubmitMerchaneInfoFragment.PAGE_TAG)
                .setSelfSignStep1SubmitMerchaneInfoFragmentBuilder(new SelfSignStep1SubmitMerchaneInfoFragment.Builder(context, setpOrderNum, orderNum, estateNum, true))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * The caller picks isReadOnly for the self-sign certification page.
     */
    public static void startSelfSignStep1SubmitCertificationPage(Context context, String setpOrderNum, boolean isReadOnly){
        new ABuilder(context, SelfSignStep1SubmitCertificationFragment.PAGE_TAG)
                .setSelfSignStep1SubmitCertificationFragmentBuilder(new SelfSignStep1SubmitCertificationFragment.Builder(context, setpOrderNum, isReadOnly))
                .displayActivity();
    }

    /**
     * Result form: the certification builder is given false for isReadOnly.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStep1SubmitCertificationPage(Context context,T fragment, String setpOrderNum)
    {
        Intent intent = new ABuilder(context, SelfSignStep1SubmitCertificationFragment.PAGE_TAG)
                .setSelfSignStep1SubmitCertificationFragmentBuilder(new SelfSignStep1SubmitCertificationFragment.Builder(context, setpOrderNum, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that forwards with empty orderNum and orderKey.
     */
    public static void startMerchantSignStep1SubmitMerchaneInfoPage(Context context, String setpOrderNum){
        startMerchantSignStep1SubmitMerchaneInfoPage(context, setpOrderNum, "", "");
    }
    /**
     * Full direct start of the merchant-info page; all three strings go into the builder in the
     * order received.
     */
    public static void startMerchantSignStep1SubmitMerchaneInfoPage(Context context, String setpOrderNum, String orderNum, String orderKey){
        new ABuilder(context, MerchantSignStep1SubmitMerchaneInfoFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitMerchaneInfoFragmentBuilder(new MerchantSignStep1SubmitMerchaneInfoFragment.Builder(context, setpOrderNum, orderNum, orderKey))
                .displayActivity();
    }

    /**
     * Result form with the same three strings as the direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep1SubmitMerchaneInfoPage(Context context,T fragment, String setpOrderNum, String orderNum, String orderKey)
    {
        Intent intent = new ABuilder(context, MerchantSignStep1SubmitMerchaneInfoFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitMerchaneInfoFragmentBuilder(new MerchantSignStep1SubmitMerchaneInfoFragment.Builder(context, setpOrderNum, orderNum, orderKey))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * The certification builder here takes only the step order number.
     */
    public static void startMerchantSignStep1SubmitCertificationPage(Context context, String setpOrderNum){
        new ABuilder(context, MerchantSignStep1SubmitCertificationFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitCertificationFragmentBuilder(new MerchantSignStep1SubmitCertificationFragment.Builder(context, setpOrderNum))
                .displayActivity();
    }

    /**
     * Result form of the certification page, built from setpOrderNum alone.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep1SubmitCertificationPage(Context context,T fragment, String setpOrderNum)
    {
        Intent intent = new ABuilder(context, MerchantSignStep1SubmitCertificationFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitCertificationFragmentBuilder(new MerchantSignStep1SubmitCertificationFragment.Builder(context, setpOrderNum))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * The other-info builder takes only the step order number.
     */
    public static void startMerchantSignStep1SubmitOtherInfoPage(Context context, String setpOrderNum){
        new ABuilder(context, MerchantSignStep1SubmitOtherInfoFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitOtherInfoFragmentBuilder(new MerchantSignStep1SubmitOtherInfoFragment.Builder(context, setpOrderNum))
                .displayActivity();
    }

    /**
     * Builds the same other-info builder as the direct start, from setpOrderNum.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep1SubmitOtherInfoPage(Context context,T fragment, String setpOrderNum, String key, String orderKey)
    {
        Intent intent = new ABuilder(context, MerchantSignStep1SubmitOtherInfoFragment.PAGE_TAG)
                .setMerchantSignStep1SubmitOtherInfoFragmentBuilder(new MerchantSignStep1SubmitOtherInfoFragment.Builder(context, setpOrderNum))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that sets isReadonly to false.
     */
    public static void startMerchantSignStep3SubmitShopInfo1Page(Context context, String setpOrderNum, String XNumber, String estateName) {
        startMerchantSignStep3SubmitShopInfo1Page(context, setpOrderNum, XNumber, estateName, false);
    }

    /**
     * Full direct start; estateName sits in the fourth builder position.
     */
    public static void startMerchantSignStep3SubmitShopInfo1Page(Context context, String setpOrderNum, String XNumber, String estateName, boolean isReadonly) {
        new ABuilder(context, MerchantSignStep3SubmitShopInfo1Fragment.PAGE_TAG)
                .setMerchantSignStep3SubmitShopInfo1FragmentBuilder(new MerchantSignStep3SubmitShopInfo1Fragment.Builder(context, setpOrderNum, XNumber, estateName, isReadonly))
                .displayActivity();
    }

    /**
     * In this result form the fourth builder argument is orderKey, in the position where the
     * direct start passes estateName.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep3SubmitShopInfo1Page(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey, boolean isReadonly)
    {
        Intent intent = new ABuilder(context, MerchantSignStep3SubmitShopInfo1Fragment.PAGE_TAG)
                .setMerchantSignStep3SubmitShopInfo1FragmentBuilder(new MerchantSignStep3SubmitShopInfo1Fragment.Builder(context, setpOrderNum, XNumber, orderKey, isReadonly))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that sets isOpenAPPLocate to false and keeps the caller's isReadonly.
     */
    public static void startSelfSignStep3SubmitShopInfo1Page(Context context, String setpOrderNum, String XNumber, String estateName, boolean isReadonly) {
        startSelfSignStep3SubmitShopInfo1Page(context, setpOrderNum, XNumber, estateName, false, isReadonly);
    }

    /**
     * Full direct start of the self-sign shop-info page; both flags come from the caller.
     */
    public static void startSelfSignStep3SubmitShopInfo1Page(Context context, String setpOrderNum, String XNumber, String estateName, boolean isOpenAPPLocate, boolean isReadonly) {
        new ABuilder(context, SelfSignStep3SubmitShopInfo1Fragment.PAGE_TAG)
                .setSelfSignStep3SubmitShopInfo1FragmentBuilder(new SelfSignStep3SubmitShopInfo1Fragment.Builder(context, setpOrderNum, XNumber, estateName, isOpenAPPLocate, isReadonly))
                .displayActivity();
    }

    /**
     * Result form: the caller's isOpenAPPLocate is forwarded and isReadonly is fixed to true;
     * orderKey takes the position where the direct start passes estateName.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStep3SubmitShopInfo1Page(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey, boolean isOpenAPPLocate)
    {
        Intent intent = new ABuilder(context, SelfSignStep3SubmitShopInfo1Fragment.PAGE_TAG)
                .setSelfSignStep3SubmitShopInfo1FragmentBuilder(new SelfSignStep3SubmitShopInfo1Fragment.Builder(context, setpOrderNum, XNumber, orderKey, isOpenAPPLocate, true))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that sets isReadonly to false.
     */
    public static void startMerchantSignStep3SubmitShopInfo2Page(Context context, String setpOrderNum, String XNumber, String longitude) {
        startMerchantSignStep3SubmitShopInfo2Page(context, setpOrderNum, XNumber, longitude, false);
    }

    /**
     * Full direct start of the second shop-info page; longitude is passed on as a string.
     */
    public static void startMerchantSignStep3SubmitShopInfo2Page(Context context, String setpOrderNum, String XNumber, String longitude, boolean isReadonly) {
        new ABuilder(context, MerchantSignStep3SubmitShopInfo2Fragment.PAGE_TAG)
                .setMerchantSignStep3SubmitShopInfo2FragmentBuilder(new MerchantSignStep3SubmitShopInfo2Fragment.Builder(context, setpOrderNum, XNumber, longitude, isReadonly))
                .displayActivity();
    }

    /**
     * Result form with the same five builder arguments as the direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep3SubmitShopInfo2Page(Context context,T fragment, String setpOrderNum, String XNumber, String longitude, boolean isReadonly)
    {
        Intent intent = new ABuilder(context, MerchantSignStep3SubmitShopInfo2Fragment.PAGE_TAG)
                .setMerchantSignStep3SubmitShopInfo2FragmentBuilder(new MerchantSignStep3SubmitShopInfo2Fragment.Builder(context, setpOrderNum, XNumber, longitude, isReadonly))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * flagPageFrom is passed in the fourth builder position.
     */
    public static void startMerchantSignStep3MerchantSignPage(Context context, String setpOrderNum, String XNumber, String flagPageFrom, boolean isReadonly) {
        new ABuilder(context, MerchantSignStep3MerchantSignFragment.PAGE_TAG)
                .setMerchantSignStep3MerchantSignFragmentBuilder(new MerchantSignStep3MerchantSignFragment.Builder(context, setpOrderNum, XNumber, flagPageFrom, isReadonly))
                .displayActivity();
    }

    /**
     * Result form: orderKey fills the position that the direct start gives to flagPageFrom.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep3MerchantSignPage(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey, boolean isReadonly)
    {
        Intent intent = new ABuilder(context, MerchantSignStep3MerchantSignFragment.PAGE_TAG)
                .setMerchantSignStep3MerchantSignFragmentBuilder(new MerchantSignStep3MerchantSignFragment.Builder(context, setpOrderNum, XNumber, orderKey, isReadonly))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Direct start of the favorable-info page from the step order number.
     */
    public static void startMerchantSignFavorableInfoPage(Context context, String setpOrderNum) {
                new ABuilder(context, MerchantSignFavorableInfoFragment.PAGE_TAG)
                        .setMerchantSignFavorableInfoFragmentBuilder(new MerchantSignFavorableInfoFragment.Builder(context, setpOrderNum))
                        .displayActivity();
    }

    /**
     * Result form of the favorable-info page, same builder as the direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignFavorableInfoPage(Context context,T fragment, String setpOrderNum)
    {
        Intent intent = new ABuilder(context, MerchantSignFavorableInfoFragment.PAGE_TAG)
                .setMerchantSignFavorableInfoFragmentBuilder(new MerchantSignFavorableInfoFragment.Builder(context, setpOrderNum))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Success page builder gets flagPageFrom in its fourth position.
     */
    public static void startMerchantSignStep3MerchantSignSuccessPage(Context context, String setpOrderNum, String XNumber, String flagPageFrom) {
        new ABuilder(context, MerchantSignStep3MerchantSignSuccessFragment.PAGE_TAG)
                .setMerchantSignStep3MerchantSignSuccessFragmentBuilder(new MerchantSignStep3MerchantSignSuccessFragment.Builder(context, setpOrderNum, XNumber, flagPageFrom))
                .displayActivity();
    }

    /**
     * Result form: orderKey fills the position the direct start gives to flagPageFrom.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep3MerchantSignSuccessPage(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey)
    {
        Intent intent = new ABuilder(context, MerchantSignStep3MerchantSignSuccessFragment.PAGE_TAG)
                .setMerchantSignStep3MerchantSignSuccessFragmentBuilder(new MerchantSignStep3MerchantSignSuccessFragment.Builder(context, setpOrderNum, XNumber, orderKey))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Direct start of contract page 1: orderKey, estateName and isReadOnly go to the builder in
     * that order.
     */
    public static void startMerchantSignStep2SubmitContract1Page(Context context, String setpOrderNum, String orderKey, String estateName, boolean isReadOnly) {
                new ABuilder(context, MerchantSignStep2SubmitContract1Fragment.PAGE_TAG)
                        .setMerchantSignStep2SubmitContract1FragmentBuilder(new MerchantSignStep2SubmitContract1Fragment.Builder(context, setpOrderNum, orderKey, estateName, isReadOnly))
                        .displayActivity();
    }

    /**
     * Result form: the builder gets XNumber where the direct start passes orderKey, orderKey where
     * it passes estateName, and false for isReadOnly.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2SubmitContract1Page(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2SubmitContract1Fragment.PAGE_TAG)
                .setMerchantSignStep2SubmitContract1FragmentBuilder(new MerchantSignStep2SubmitContract1Fragment.Builder(context, setpOrderNum, XNumber, orderKey, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Self-sign contract page 1, with the same argument layout as the merchant version.
     */
    public static void startSelfSignStep2SubmitContract1Page(Context context, String setpOrderNum, String orderKey, String estateName, boolean isReadOnly) {
        new ABuilder(context, SelfSignStep2SubmitContract1Fragment.PAGE_TAG)
                .setSelfSignStep2SubmitContract1FragmentBuilder(new SelfSignStep2SubmitContract1Fragment.Builder(context, setpOrderNum, orderKey, estateName, isReadOnly))
                .displayActivity();
    }

    /**
     * Result form: XNumber, orderKey and false take the positions of orderKey, estateName and
     * isReadOnly in the direct start.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStep2SubmitContract1Page(Context context,T fragment, String setpOrderNum, String XNumber, String orderKey)
    {
        Intent intent = new ABuilder(context, SelfSignStep2SubmitContract1Fragment.PAGE_TAG)
                .setSelfSignStep2SubmitContract1FragmentBuilder(new SelfSignStep2SubmitContract1Fragment.Builder(context, setpOrderNum, XNumber, orderKey, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Direct start takes estateNum as a long, together with the province list handed to the
     * builder.
     */
    public static void startMerchantSignStep2SelectCommunityPage(Context context, String orderNum, String orderKey, String cityName, String cityID, String areaID, long estateNum, ArrayList<ProvinceBean> provinceList) {
        new ABuilder(context, MerchantSignStep2SelectCommunityFragment.PAGE_TAG)
                .setMerchantSignStep2SelectCommunityFragmentBuilder(new MerchantSignStep2SelectCommunityFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, estateNum, provinceList))
                .displayActivity();
    }

    /**
     * The result form takes estateNum as a double, while the direct start takes a long; both go to
     * the same builder type.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2SelectCommunityPage(Context context,T fragment, String orderNum, String orderKey, String cityName, String cityID, String areaID, double estateNum, ArrayList<ProvinceBean> provinceList)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2SelectCommunityFragment.PAGE_TAG)
                .setMerchantSignStep2SelectCommunityFragmentBuilder(new MerchantSignStep2SelectCommunityFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, estateNum, provinceList))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Already-selected-estate page, direct start with estateNum as a long.
     */
    public static void startMerchantSignStep2AlreadySelectEstatePage(Context context, String orderNum, String orderKey, String cityName, String cityID, String areaID, long estateNum, ArrayList<ProvinceBean> provinceList) {
        new ABuilder(context, MerchantSignStep2AlreadySelectEstateFragment.PAGE_TAG)
                .setMerchantSignStep2AlreadySelectEstateFragmentBuilder(new MerchantSignStep2AlreadySelectEstateFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, estateNum, provinceList))
                .displayActivity();
    }

    /**
     * Result form with estateNum as a double.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2AlreadySelectEstatePage(Context context,T fragment, String orderNum, String orderKey, String cityName, String cityID, String areaID, double estateNum, ArrayList<ProvinceBean> provinceList)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2AlreadySelectEstateFragment.PAGE_TAG)
                .setMerchantSignStep2AlreadySelectEstateFragmentBuilder(new MerchantSignStep2AlreadySelectEstateFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, estateNum, provinceList))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Only a result form exists for this page; it passes the area as a double and the chosen
     * service plan bean.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2AlreadySelectAreaPage(Context context,T fragment, String orderNum, String orderKey, String cityName, String cityID, String areaID, double area, ArrayList<ProvinceBean> provinceList, MerchantServicePlanBean selectServicePlanBean)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2AlreadySelectAreaFragment.PAGE_TAG)
                .setMerchantSignStep2AlreadySelectAreaFragmentBuilder(new MerchantSignStep2AlreadySelectAreaFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, area, provinceList, selectServicePlanBean))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Area price detail also has only a result form, with the same arguments as the
     * already-selected-area page.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2AreaPriceDetialPage(Context context,T fragment, String orderNum, String orderKey, String cityName, String cityID, String areaID, double area, ArrayList<ProvinceBean> provinceList, MerchantServicePlanBean selectServicePlanBean)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2AreaPriceDetialFragment.PAGE_TAG)
                .setMerchantSignStep2AreaPriceDetialFragmentBuilder(new MerchantSignStep2AreaPriceDetialFragment.Builder(context, orderNum, orderKey, cityName, cityID, areaID, area, provinceList, selectServicePlanBean))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Estate search results: ten values pass unchanged, in order, to the builder.
     */
    public static void startMerchantSignStep2EstateSearchResultPage(Context context, String orderNum, String cityName, String cityID, String areaID, String enterSource, String belongerID, String cityNo, String cityNam, ArrayList<ProvinceBean> provinceList) {
        new ABuilder(context, MerchantSignStep2EstateSearchResultFragment.PAGE_TAG)
                .setMerchantSignStep2EstateSearchResultFragmentBuilder(new MerchantSignStep2EstateSearchResultFragment.Builder(context, orderNum, cityName, cityID, areaID, enterSource, belongerID, cityNo, cityNam, provinceList))
                .displayActivity();
    }

    /**
     * Result form of the estate search results with the same arguments.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2EstateSearchResultPage(Context context,T fragment, String orderNum, String cityName, String cityID, String areaID, String enterSource, String belongerID, String cityNo, String cityNam, ArrayList<ProvinceBean> provinceList)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2EstateSearchResultFragment.PAGE_TAG)
                .setMerchantSignStep2EstateSearchResultFragmentBuilder(new MerchantSignStep2EstateSearchResultFragment.Builder(context, orderNum, cityName, cityID, areaID, enterSource, belongerID, cityNo, cityNam, provinceList))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Area search results exist only as a result form and take the same arguments as the estate
     * search.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2AreaSearchResultPage(Context context,T fragment, String orderNum, String cityName, String cityID, String areaID, String enterSource, String belongerID, String cityNo, String cityNam, ArrayList<ProvinceBean> provinceList)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2AreaSearchResultFragment.PAGE_TAG)
                .setMerchantSignStep2AreaSearchResultFragmentBuilder(new MerchantSignStep2AreaSearchResultFragment.Builder(context, orderNum, cityName, cityID, areaID, enterSource, belongerID, cityNo, cityNam, provinceList))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Direct start passes the caller's isOnline along with the service plan list.
     */
    public static void startMerchantSignStep2ContractPayDetialPage(Context context, String orderNum, String XNumber, String orderKey, ArrayList<MerchantServicePlanBean> servicePlanList, String areaID, boolean isOnline) {
        new ABuilder(context, MerchantSignStep2ContractPayDetialFragment.PAGE_TAG)
                .setMerchantSignStep2ContractPayDetialFragmentBuilder(new MerchantSignStep2ContractPayDetialFragment.Builder(context, orderNum, XNumber, orderKey, servicePlanList, areaID, isOnline))
                .displayActivity();
    }

    /**
     * Result form fixes isOnline to false.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2ContractPayDetialPage(Context context,T fragment, String orderNum, String XNumber, String orderKey, ArrayList<MerchantServicePlanBean> servicePlanList, String areaID)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2ContractPayDetialFragment.PAGE_TAG)
                .setMerchantSignStep2ContractPayDetialFragmentBuilder(new MerchantSignStep2ContractPayDetialFragment.Builder(context, orderNum, XNumber, orderKey, servicePlanList, areaID, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Direct start of the pay-method page with the caller's isOnline.
     */
    public static void startMerchantSignStep2ContractPayMethodPage(Context context, String orderNum, String XNumber, String orderKey, String servicePlan, String area, boolean isOnline) {
        new ABuilder(context, MerchantSignStep2ContractPayMethodFragment.PAGE_TAG)
                .setMerchantSignStep2ContractPayMethodFragmentBuilder(new MerchantSignStep2ContractPayMethodFragment.Builder(context, orderNum, XNumber, orderKey, servicePlan, area, isOnline))
                .displayActivity();
    }

    /**
     * Result form fixes isOnline to false.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStep2ContractPayMethodPage(Context context,T fragment, String orderNum, String XNumber, String orderKey, String servicePlan, String area)
    {
        Intent intent = new ABuilder(context, MerchantSignStep2ContractPayMethodFragment.PAGE_TAG)
                .setMerchantSignStep2ContractPayMethodFragmentBuilder(new MerchantSignStep2ContractPayMethodFragment.Builder(context, orderNum, XNumber, orderKey, servicePlan, area, false))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Upload-voucher page, direct start; servicePlan and area are strings here.
     */
    public static void startMerchantSignUploadPayVoucherPage(Context context, String orderNum, String XNumber, String orderKey, String servicePlan, String area) {
        new ABuilder(context, MerchantSignUploadPayVoucherFragment.PAGE_TAG)
                .setMerchantSignUploadPayVoucherFragmentBuilder(new MerchantSignUploadPayVoucherFragment.Builder(context, orderNum, XNumber, orderKey, servicePlan, area))
                .displayActivity();
    }

    /**
     * Result form of the upload-voucher page with the same builder arguments.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignUploadPayVoucherPage(Context context,T fragment, String orderNum, String XNumber, String orderKey, String servicePlan, String area)
    {
        Intent intent = new ABuilder(context, MerchantSignUploadPayVoucherFragment.PAGE_TAG)
                .setMerchantSignUploadPayVoucherFragmentBuilder(new MerchantSignUploadPayVoucherFragment.Builder(context, orderNum, XNumber, orderKey, servicePlan, area))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Pay-credentials page from three strings.
     */
    public static void startMerchantSignPayCredentialsPage(Context context, String orderNum, String XNumber, String orderKey) {
        new ABuilder(context, MerchantSignPayCredentialsFragment.PAGE_TAG)
                .setMerchantSignPayCredentialsFragmentBuilder(new MerchantSignPayCredentialsFragment.Builder(context, orderNum, XNumber, orderKey))
                .displayActivity();
    }

    /**
     * Result form of the pay-credentials page with the same three strings.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignPayCredentialsPage(Context context,T fragment, String orderNum, String XNumber, String orderKey)
    {
        Intent intent = new ABuilder(context, MerchantSignPayCredentialsFragment.PAGE_TAG)
                .setMerchantSignPayCredentialsFragmentBuilder(new MerchantSignPayCredentialsFragment.Builder(context, orderNum, XNumber, orderKey))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that passes an empty typePlan.
     */
    public static void startMerchantSignStepsPage(Context context, String fragmentTagFrom,String typeOrder ,String serviceURL){
        startMerchantSignStepsPage(context,fragmentTagFrom,typeOrder, serviceURL,"");
    }

    /**
     * Full direct start; the steps builder takes fragmentTagFrom, typeOrder, serviceURL, typePlan.
     */
    public static void startMerchantSignStepsPage(Context context, String fragmentTagFrom,String typeOrder ,String serviceURL,String typePlan){

        new ABuilder(context, MerchantSignStepsFragment.PAGE_TAG)
                .setMerchantSignStepsFragmentBuilder(new MerchantSignStepsFragment.Builder(context,fragmentTagFrom,typeOrder, serviceURL,typePlan))
                .displayActivity();
    }

    /**
     * Parameters here come as typeOrder then fragmentTagFrom, the reverse of the direct start; the
     * builder still receives fragmentTagFrom first. serviceURL is an empty string.
     */
    public static <T extends Fragment> Observable<Result<T>> startMerchantSignStepsPage(Context context, T fragment,String typeOrder,String fragmentTagFrom,String typePlan)
    {
        Intent intent = new ABuilder(context, MerchantSignStepsFragment.PAGE_TAG)
                .setMerchantSignStepsFragmentBuilder(new MerchantSignStepsFragment.Builder(context, fragmentTagFrom,typeOrder, "", typePlan))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Shorter overload that passes an empty typePlan and keeps isOnline.
     */
    public static void startSelfSignStepsPage(Context context, String fragmentTagFrom, String typeOrder , String serviceURL, boolean isOnline){
        startSelfSignStepsPage(context,fragmentTagFrom, typeOrder, serviceURL,"", isOnline);
    }

    /**
     * Full direct start of the self-sign steps page.
     */
    public static void startSelfSignStepsPage(Context context, String fragmentTagFrom, String typeOrder , String serviceURL, String typePlan, boolean isOnline){

        new ABuilder(context, SelfSignStepsFragment.PAGE_TAG)
                .setSelfSignStepsFragmentBuilder(new SelfSignStepsFragment.Builder(context, fragmentTagFrom, typeOrder, serviceURL, typePlan, isOnline))
                .displayActivity();
    }

    /**
     * Result form: typeOrder and fragmentTagFrom are reversed in the parameter list, serviceURL is
     * empty and isOnline is fixed to true.
     */
    public static <T extends Fragment> Observable<Result<T>> startSelfSignStepsPage(Context context, T fragment, String typeOrder, String fragmentTagFrom, String typePlan)
    {
        Intent intent = new ABuilder(context, SelfSignStepsFragment.PAGE_TAG)
                .setSelfSignStepsFragmentBuilder(new SelfSignStepsFragment.Builder(context, fragmentTagFrom, typeOrder, "", typePlan, true))
                .getIntent();
        return RxActivityResult.on(fragment).startIntent(intent);
    }

    /**
     * Received only after showFragmentUi registered this activity, which happens for the home page
     * alone. Being sticky, the last posted message of this type is delivered as soon as
     * registration happens, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(StartVideoAutoUnlockMessage message) {
        switch (message.getJump()){
            case PUSH_MSG:
                // Uses the push message cached in PushMsgBeanUtils; when nothing is cached, no
                // page opens.
                PushMsgBean pushMsgBean = PushMsgBeanUtils.getInstance().getlPushMsgBean();
                if (pushMsgBean != null) {
                    AppPushMsgActivity.start(this,pushMsgBean);
                }
                break;
            // Closes this activity on request; other jump values are ignored.
            case FiNISH:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the push on/off switch to the notification presenter. Because register() in
     * showFragmentUi runs before that presenter is created, a sticky PushSetBean can arrive while
     * it is still null, and the checks skip the update then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(PushSetBean pushSetBean) {
        switch (pushSetBean.getPushSwitchEnum()) {
            case PUSH_ON:
                if (mNotificationManagementPresenter != null){
                    mNotificationManagementPresenter.updateUserAppSetArgPush(true);
                }
                break;
            case PUSH_OFF:
                if (mNotificationManagementPresenter != null){
                    mNotificationManagementPresenter.updateUserAppSetArgPush(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Setup order matters: the launcher check can end the activity before any view exists, then
     * the layout is set, the tag is read, views are found, the page is shown and finally
     * permissions are requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a launcher MAIN intent lands on a task that already has a root, this instance
        // finishes and returns before setContentView, so none of the setup below runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
            // Non-root launches that are not launcher MAIN intents only log and continue with
            // normal setup.
            Log.w("test", "Main Activity is not the root. " + intent.hasCategory(Intent.CATEGORY_LAUNCHER) + "  " + intent.getAction());
        }

        setContentView(R.layout.merchantsign_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initData must run before afterViews, because showFragmentUi inside afterViews reads
        // mPageTag; initView must run first as well, since afterViews uses mToolbar and
        // mViewAnimator.
        initData();
        initView();
        afterViews();

        // With this RxPermissions API the request emits one Boolean, true only when all three
        // permissions are granted; denial of any one leads to the missing-permission dialog.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                        .ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // Location is read only when location services are on; otherwise the user is
                    // offered the system location settings.
                    if (isLocationEnabled()) {
                        LocationUtils.getInstance(MerchantSignActivity.this).showLocation();
                    } else {
                        new AlertDialog.Builder(MerchantSignActivity.this)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle("")
                                .setMessage(R.string.cic_positioning_is_not_turned_on)
                                .setNegativeButton(R.string.cic_cancel, null)
                                .setPositiveButton(R.string.cic_open, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //转到手机设置界面，用户设置GPS
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // The settings screen returns through onActivityResult
                                        // with this request code, and that result is also
                                        // forwarded to the current page.
                                        startActivityForResult(intent, 887); //设置完成后返回到原来的界面
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    // At least one of the three permissions was refused.
                    PermissionHelper.showMissingPermissionDialog(MerchantSignActivity.this);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Releases both presenters when they exist and unregisters from EventBus.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mPushMsgPresenter != null)
        {
            mPushMsgPresenter.detachView(false);
        }
        if(mNotificationManagementPresenter != null)
        {
            mNotificationManagementPresenter.detachView(false);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when any location source is on. From KitKat it reads LOCATION_MODE: any mode
     * other than LOCATION_MODE_OFF (0) counts as on, and a missing setting counts as off. Before
     * KitKat it reads the allowed-providers string, where an empty or null string means off.
     */
    public boolean isLocationEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings
                        .Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings
                    .Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * The tag is null when the intent was not built by ABuilder.
     */
    private void initData() {
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    /**
     * Both views come from merchantsign_activity_main and must exist in that layout.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_merchantsign_title_bar);
        mViewAnimator = (ViewAnimator) findViewById(R.id.ViewAnimator_merchantsign_activity_main);
    }

    /**
     * Builds the toolbar manager with an empty title, routes the navigation icon to onBackPressed
     * through a debounced listener, then shows the page.
     */
    void afterViews() {
        mToolBarManager = new MerchantSignTitleBarManager(this, mToolbar);
        mToolBarManager.init().setTitle("");

        // Debouncing keeps rapid taps from popping several pages at once.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                ((MerchantSignActivity)getActivity()).onBackPressed();
            }
        });
        showFragmentUi();
    }

    /**
     * Switches the ViewAnimator to child index 1, picks the builder extra for mPageTag and
     * displays it. The ifs are independent; with distinct page tags at most one matches.
     */
    public void showFragmentUi() {
        mViewAnimator.setDisplayedChild(1);
        if (MerchantSignMultiListFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignListFragmentBuilder);
        }
        if (MerchantSignDetailFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignDetailFragmentBuilder);
        }
        // Home-page-only setup: register for EventBus events, attach the push-message presenter
        // with the cached push bean, attach the notification presenter and fetch the user's push
        // setting.
        if (MerchantSignHomeFragment.PAGE_TAG.equals(mPageTag)){
            // Registering first means sticky events are delivered now, before the presenters below
            // exist.
            EventBus.getDefault().register(this);
            PushMsgBean pushMsgBean = PushMsgBeanUtils.getInstance().getlPushMsgBean();
            mPushMsgPresenter = new PushMsgPresenter(pushMsgBean);
            mPushMsgPresenter.attachView(this);
            mNotificationManagementPresenter = new NotificationManagementPresenter();
            mNotificationManagementPresenter.attachView(this);
            // The result reaches this activity through the view interfaces it is attached as;
            // showIsOnPush at the end of the class stores the setting.
            mNotificationManagementPresenter.getUserAppSetArgPush();
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignHomeFragmentBuilder);
        }
        if (MerchantSignStep1SubmitMerchaneInfoFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep1SubmitMerchaneInfoFragmentBuilder);
        }
        if (SelfSignStep1SubmitMerchaneInfoFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStep1SubmitMerchaneInfoFragmentBuilder);
        }
        if (SelfSignStep0DisclaimerFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStep0DisclaimerFragmentBuilder);
        }
        if (MerchantSignStep1SubmitCertificationFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep1SubmitCertificationFragmentBuilder);
        }
        if (SelfSignStep1SubmitCertificationFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStep1SubmitCertificationFragmentBuilder);
        }
        if (MerchantSignStep1SubmitOtherInfoFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep1SubmitOtherInfoFragmentBuilder);
        }
        if (MerchantSignStep3SubmitShopInfo1Fragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep3SubmitShopInfo1FragmentBuilder);
        }
        if (SelfSignStep3SubmitShopInfo1Fragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStep3SubmitShopInfo1FragmentBuilder);
        }
        if (MerchantSignStep3SubmitShopInfo2Fragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep3SubmitShopInfo2FragmentBuilder);
        }
        if (MerchantSignStep3MerchantSignFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep3MerchantSignFragmentBuilder);
        }
        if (MerchantSignFavorableInfoFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignFavorableInfoFragmentBuilder);
        }
        if (MerchantSignStep3MerchantSignSuccessFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep3MerchantSignSuccessFragmentBuilder);
        }
        if (MerchantSignStep2SubmitContract1Fragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2SubmitContract1FragmentBuilder);
        }
        if (SelfSignStep2SubmitContract1Fragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStep2SubmitContract1FragmentBuilder);
        }
        if (MerchantSignStep2SelectCommunityFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2SelectCommunityFragmentBuilder);
        }
        if (MerchantSignStep2AlreadySelectEstateFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2AlreadySelectEstateFragmentBuilder);
        }
        if (MerchantSignStep2AlreadySelectAreaFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2AlreadySelectAreaFragmentBuilder);
        }
        if (MerchantSignStep2AreaPriceDetialFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2AreaPriceDetialFragmentBuilder);
        }
        if (MerchantSignStep2EstateSearchResultFragment.PAGE_TAG.equals(mPageTag)){
            // The key constant here is the one ABuilder.getIntent writes for the estate search
            // builder.
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2EstateSeachResultFragmentBuilder);
        }
        if (MerchantSignStep2AreaSearchResultFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2AreaSeachResultFragmentBuilder);
        }
        if (MerchantSignStep2ContractPayDetialFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2ContractPayDetialFragmentBuilder);
        }
        if (MerchantSignStep2ContractPayMethodFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStep2ContractPayMethodFragmentBuilder);
        }
        if (MerchantSignUploadPayVoucherFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignUploadPayVoucherFragmentBuilder);
        }
        if (MerchantSignPayCredentialsFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignPayCredentialsFragmentBuilder);
        }
        if (MerchantSignStepsFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_MerchantSignStepsFragmentBuilder);
        }
        if (SelfSignStepsFragment.PAGE_TAG.equals(mPageTag)){
            mMerchantSignFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_SelfSignStepsFragmentBuilder);
        }
        // The builder gets this activity as context, clears any fragments already stacked and adds
        // its page.
        mMerchantSignFragmentBuilder.setContext(this)
                .clearFragmentStack()
                .display();
    }

    /**
     * The current page handles back first; only when it returns false does closeCurrentPage run.
     */
    @Override
    public void onBackPressed() {
        if (callOnBackPressed()) return;
        closeCurrentPage();
    }

    /**
     * Pops one page, or finishes when the stack is at or below BACK_STACK_ENTRY_COUNT. Example:
     * with the value 1 and two entries, super.onBackPressed pops to the first page; with one entry
     * the activity finishes.
     */
    public void closeCurrentPage()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT)
        {
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * The base class handles the result first, then the current page receives the same request
     * code, result code and data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pages call this to become the target of back presses and activity results; each call
     * replaces the previous page.
     */
    @Override
    public void setCurrentFragment(MerchantSignBaseView currentFragment) {
        mCurrentFragmentWeakRef = new WeakReference<>(currentFragment);
    }

    /**
     * Returns quietly when no page was set or it has been collected.
     */
    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragmentWeakRef == null) return;
        MerchantSignBaseView currentFragment = mCurrentFragmentWeakRef.get();
        if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when a live current page reports that it consumed the press.
     */
    private boolean callOnBackPressed() {
        if (mCurrentFragmentWeakRef != null) {
            MerchantSignBaseView currentFragment = mCurrentFragmentWeakRef.get();
            return currentFragment != null && currentFragment.onBackPressed();
        }
        return false;
    }

    /**
     * Closes a page without asking the current page's onBackPressed first.
     */
    @Override
    public void pageBack() {
        closeCurrentPage();
    }

    @Override
    public MerchantSignTitleBarView getMerchantSignToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void closePage() {
    }

    /**
     * Starts LogOutActivity; this activity is not finished here.
     */
    @Override
    public void exitMerchantSignModule() {
        startActivity(new Intent(getActivity(), LogOutActivity.class));
    }

    /**
     * Delegates to AppApplication.goBackPage with the given step count.
     */
    @Override
    public void goBackPage(int stepNum) {
        AppApplication.goBackPage(stepNum);
    }

    /**
     * Lets a page open the list page for a result through the static method.
     */
    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantSignListPage(Context context, T fragment) {
        return startMerchantSignListPage(context,fragment);
    }

    /**
     * Lets a page open the detail page for a result; arguments pass straight to the static method.
     */
    @Override
    public <T extends Fragment> Observable<Result<T>> showMerchantSignDetailPage(Context context, T fragment, String estateNum, String orderNum, String orderKey) {
        return startMerchantSignDetailPage(context,fragment, estateNum, orderNum, orderKey);
    }

    /** 建造器 */
    public static class ABuilder {
        /**
         * Tag of the page to show; showFragmentUi compares it with each fragment's PAGE_TAG.
         */
        String mPageTag;

        private MerchantSignDetailFragment.Builder mMerchantSignDetailFragmentBuilder;
        private MerchantSignMultiListFragment.Builder mMerchantSignListFragmentBuilder;
        private MerchantSignHomeFragment.Builder mMerchantSignHomeFragmentBuilder;
        private MerchantSignStep1SubmitMerchaneInfoFragment.Builder mMerchantSignStep1SubmitMerchaneInfoFragmentBuilder;
        private SelfSignStep1SubmitMerchaneInfoFragment.Builder mSelfSignStep1SubmitMerchaneInfoFragmentBuilder;
        private SelfSignStep0DisclaimerFragment.Builder mSelfSignStep0DisclaimerFragmentBuilder;
        private MerchantSignStep1SubmitCertificationFragment.Builder mMerchantSignStep1SubmitCertificationFragmentBuilder;
        private SelfSignStep1SubmitCertificationFragment.Builder mSelfSignStep1SubmitCertificationFragmentBuilder;
        private MerchantSignStep1SubmitOtherInfoFragment.Builder mMerchantSignStep1SubmitOtherInfoFragmentBuilder;
        private MerchantSignStep3SubmitShopInfo1Fragment.Builder mMerchantSignStep3SubmitShopInfo1FragmentBuilder;
        private SelfSignStep3SubmitShopInfo1Fragment.Builder mSelfSignStep3SubmitShopInfo1FragmentBuilder;
        private MerchantSignStep3SubmitShopInfo2Fragment.Builder mMerchantSignStep3SubmitShopInfo2FragmentBuilder;
        private MerchantSignStep3MerchantSignFragment.Builder mMerchantSignStep3MerchantSignFragmentBuilder;
        private MerchantSignFavorableInfoFragment.Builder mMerchantSignFavorableInfoFragmentBuilder;
        private MerchantSignStep3MerchantSignSuccessFragment.Builder mMerchantSignStep3MerchantSignSuccessFragmentBuilder;
        private MerchantSignStep2SubmitContract1Fragment.Builder mMerchantSignStep2SubmitContract1FragmentBuilder;
        private SelfSignStep2SubmitContract1Fragment.Builder mSelfSignStep2SubmitContract1FragmentBuilder;
        private MerchantSignStep2SelectCommunityFragment.Builder mMerchantSignStep2SelectCommunityFragmentBuilder;
        private MerchantSignStep2AlreadySelectEstateFragment.Builder mMerchantSignStep2AlreadySelectEstateFragmentBuilder;
        private MerchantSignStep2AlreadySelectAreaFragment.Builder mMerchantSignStep2AlreadySelectAreaFragmentBuilder;
        private MerchantSignStep2AreaPriceDetialFragment.Builder mMerchantSignStep2AreaPriceDetialFragmentBuilder;
        private MerchantSignStep2EstateSearchResultFragment.Builder mMerchantSignStep2EstateSeachResultFragmentBuilder;
        private MerchantSignStep2AreaSearchResultFragment.Builder mMerchantSignStep2AreaSeachResultFragmentBuilder;
        private MerchantSignStep2ContractPayDetialFragment.Builder mMerchantSignStep2ContractPayDetialFragmentBuilder;
        private MerchantSignStep2ContractPayMethodFragment.Builder mMerchantSignStep2ContractPayMethodFragmentBuilder;
        private MerchantSignUploadPayVoucherFragment.Builder mMerchantSignUploadPayVoucherFragmentBuilder;
        private MerchantSignPayCredentialsFragment.Builder mMerchantSignPayCredentialsFragmentBuilder;
        private MerchantSignStepsFragment.Builder mMerchantSignStepsFragmentBuilder;
        private SelfSignStepsFragment.Builder mSelfSignStepsFragmentBuilder;

        /**
         * Context used both to create the intent and to start the activity.
         */
        private Context mContext;
        /**
         * Set only through setFlagActivityNewTask.
         */
        private boolean mFlagActivityNewTask;

        /**
         * Package-private, so only code in this package can build launch intents this way.
         */
        ABuilder(Context context, String pageTag) {
            mContext = context;
            mPageTag = pageTag;
        }

        /**
         * Forces FLAG_ACTIVITY_NEW_TASK even when the context is an Activity.
         */
        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        /**
         * Builds the intent and starts it from mContext with no result expected.
         */
        void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        /**
         * The starting context being other than an Activity also forces FLAG_ACTIVITY_NEW_TASK,
         * because Android requires that flag to start an activity from a non-activity context.
         * setFlags replaces any flags already on the intent.
         */
        private Intent getIntent() {
            Intent intent = new Intent(mContext, MerchantSignActivity.class);

            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The tag goes in first; the builder extras follow, one key per builder field.
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            intent.putExtra(EXTRA_MerchantSignListFragmentBuilder, mMerchantSignListFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignDetailFragmentBuilder, mMerchantSignDetailFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignHomeFragmentBuilder, mMerchantSignHomeFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep1SubmitMerchaneInfoFragmentBuilder, mMerchantSignStep1SubmitMerchaneInfoFragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStep1SubmitMerchaneInfoFragmentBuilder, mSelfSignStep1SubmitMerchaneInfoFragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStep0DisclaimerFragmentBuilder, mSelfSignStep0DisclaimerFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep1SubmitCertificationFragmentBuilder, mMerchantSignStep1SubmitCertificationFragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStep1SubmitCertificationFragmentBuilder, mSelfSignStep1SubmitCertificationFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep1SubmitOtherInfoFragmentBuilder, mMerchantSignStep1SubmitOtherInfoFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep3SubmitShopInfo1FragmentBuilder, mMerchantSignStep3SubmitShopInfo1FragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStep3SubmitShopInfo1FragmentBuilder, mSelfSignStep3SubmitShopInfo1FragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep3SubmitShopInfo2FragmentBuilder, mMerchantSignStep3SubmitShopInfo2FragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep3MerchantSignFragmentBuilder, mMerchantSignStep3MerchantSignFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignFavorableInfoFragmentBuilder, mMerchantSignFavorableInfoFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep3MerchantSignSuccessFragmentBuilder, mMerchantSignStep3MerchantSignSuccessFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2SubmitContract1FragmentBuilder, mMerchantSignStep2SubmitContract1FragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStep2SubmitContract1FragmentBuilder, mSelfSignStep2SubmitContract1FragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2SelectCommunityFragmentBuilder, mMerchantSignStep2SelectCommunityFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2AlreadySelectEstateFragmentBuilder, mMerchantSignStep2AlreadySelectEstateFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2AlreadySelectAreaFragmentBuilder, mMerchantSignStep2AlreadySelectAreaFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2AreaPriceDetialFragmentBuilder, mMerchantSignStep2AreaPriceDetialFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2EstateSeachResultFragmentBuilder, mMerchantSignStep2EstateSeachResultFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2AreaSeachResultFragmentBuilder, mMerchantSignStep2AreaSeachResultFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2ContractPayDetialFragmentBuilder, mMerchantSignStep2ContractPayDetialFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStep2ContractPayMethodFragmentBuilder, mMerchantSignStep2ContractPayMethodFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignUploadPayVoucherFragmentBuilder, mMerchantSignUploadPayVoucherFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignPayCredentialsFragmentBuilder, mMerchantSignPayCredentialsFragmentBuilder);
            intent.putExtra(EXTRA_MerchantSignStepsFragmentBuilder, mMerchantSignStepsFragmentBuilder);
            intent.putExtra(EXTRA_SelfSignStepsFragmentBuilder, mSelfSignStepsFragmentBuilder);
            return intent;
        }

        /**
         * Each setter stores one page builder and returns this for chaining; only the builder
         * matching the page tag is used on the receiving side.
         */
        ABuilder setMerchantSignListFragmentBuilder(MerchantSignMultiListFragment.Builder MerchantSignListFragmentBuilder) {
            mMerchantSignListFragmentBuilder = MerchantSignListFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignDetailFragmentBuilder(MerchantSignDetailFragment.Builder MerchantSignDetailFragmentBuilder) {
            mMerchantSignDetailFragmentBuilder = MerchantSignDetailFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignHomeFragmentBuilder(MerchantSignHomeFragment.Builder MerchantSignHomeFragmentBuilder) {
            mMerchantSignHomeFragmentBuilder = MerchantSignHomeFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep1SubmitMerchaneInfoFragmentBuilder(MerchantSignStep1SubmitMerchaneInfoFragment.Builder MerchantSignStep1SubmitMerchaneInfoFragmentBuilder) {
            mMerchantSignStep1SubmitMerchaneInfoFragmentBuilder = MerchantSignStep1SubmitMerchaneInfoFragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStep1SubmitMerchaneInfoFragmentBuilder(SelfSignStep1SubmitMerchaneInfoFragment.Builder SelfSignStep1SubmitMerchaneInfoFragmentBuilder) {
            mSelfSignStep1SubmitMerchaneInfoFragmentBuilder = SelfSignStep1SubmitMerchaneInfoFragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStep0DisclaimerFragmentBuilder(SelfSignStep0DisclaimerFragment.Builder mSelfSignStep0DisclaimerFragmentBuilder) {
            this.mSelfSignStep0DisclaimerFragmentBuilder = mSelfSignStep0DisclaimerFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep1SubmitCertificationFragmentBuilder(MerchantSignStep1SubmitCertificationFragment.Builder MerchantSignStep1SubmitCertificationFragmentBuilder) {
            mMerchantSignStep1SubmitCertificationFragmentBuilder = MerchantSignStep1SubmitCertificationFragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStep1SubmitCertificationFragmentBuilder(SelfSignStep1SubmitCertificationFragment.Builder SelfSignStep1SubmitCertificationFragmentBuilder) {
            mSelfSignStep1SubmitCertificationFragmentBuilder = SelfSignStep1SubmitCertificationFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep1SubmitOtherInfoFragmentBuilder(MerchantSignStep1SubmitOtherInfoFragment.Builder MerchantSignStep1SubmitOtherInfoFragmentBuilder) {
            mMerchantSignStep1SubmitOtherInfoFragmentBuilder = MerchantSignStep1SubmitOtherInfoFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep3SubmitShopInfo1FragmentBuilder(MerchantSignStep3SubmitShopInfo1Fragment.Builder MerchantSignStep3SubmitShopInfo1FragmentBuilder) {
            mMerchantSignStep3SubmitShopInfo1FragmentBuilder = MerchantSignStep3SubmitShopInfo1FragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStep3SubmitShopInfo1FragmentBuilder(SelfSignStep3SubmitShopInfo1Fragment.Builder SelfSignStep3SubmitShopInfo1FragmentBuilder) {
            mSelfSignStep3SubmitShopInfo1FragmentBuilder = SelfSignStep3SubmitShopInfo1FragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep3SubmitShopInfo2FragmentBuilder(MerchantSignStep3SubmitShopInfo2Fragment.Builder MerchantSignStep3SubmitShopInfo2FragmentBuilder) {
            mMerchantSignStep3SubmitShopInfo2FragmentBuilder = MerchantSignStep3SubmitShopInfo2FragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep3MerchantSignFragmentBuilder(MerchantSignStep3MerchantSignFragment.Builder MerchantSignStep3MerchantSignFragmentBuilder) {
            mMerchantSignStep3MerchantSignFragmentBuilder = MerchantSignStep3MerchantSignFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignFavorableInfoFragmentBuilder(MerchantSignFavorableInfoFragment.Builder MerchantSignFavorableInfoFragmentBuilder) {
            mMerchantSignFavorableInfoFragmentBuilder = MerchantSignFavorableInfoFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep3MerchantSignSuccessFragmentBuilder(MerchantSignStep3MerchantSignSuccessFragment.Builder MerchantSignStep3MerchantSignSuccessFragmentBuilder) {
            mMerchantSignStep3MerchantSignSuccessFragmentBuilder = MerchantSignStep3MerchantSignSuccessFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2SubmitContract1FragmentBuilder(MerchantSignStep2SubmitContract1Fragment.Builder MerchantSignStep2SubmitContract1FragmentBuilder) {
            mMerchantSignStep2SubmitContract1FragmentBuilder = MerchantSignStep2SubmitContract1FragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStep2SubmitContract1FragmentBuilder(SelfSignStep2SubmitContract1Fragment.Builder SelfSignStep2SubmitContract1FragmentBuilder) {
            mSelfSignStep2SubmitContract1FragmentBuilder = SelfSignStep2SubmitContract1FragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2SelectCommunityFragmentBuilder(MerchantSignStep2SelectCommunityFragment.Builder MerchantSignStep2SelectCommunityFragmentBuilder) {
            mMerchantSignStep2SelectCommunityFragmentBuilder = MerchantSignStep2SelectCommunityFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2AlreadySelectEstateFragmentBuilder(MerchantSignStep2AlreadySelectEstateFragment.Builder MerchantSignStep2AlreadySelectEstateFragmentBuilder) {
            mMerchantSignStep2AlreadySelectEstateFragmentBuilder = MerchantSignStep2AlreadySelectEstateFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2AlreadySelectAreaFragmentBuilder(MerchantSignStep2AlreadySelectAreaFragment.Builder MerchantSignStep2AlreadySelectAreaFragmentBuilder) {
            mMerchantSignStep2AlreadySelectAreaFragmentBuilder = MerchantSignStep2AlreadySelectAreaFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2AreaPriceDetialFragmentBuilder(MerchantSignStep2AreaPriceDetialFragment.Builder MerchantSignStep2AreaPriceDetialFragmentBuilder) {
            mMerchantSignStep2AreaPriceDetialFragmentBuilder = MerchantSignStep2AreaPriceDetialFragmentBuilder;
            return this;
        }

        /**
         * The parameter name differs, but the value goes into the estate search builder field
         * written under EXTRA_MerchantSignStep2EstateSeachResultFragmentBuilder.
         */
        ABuilder setMerchantSignStep2EstateSearchResultFragmentBuilder(MerchantSignStep2EstateSearchResultFragment.Builder MerchantSignStep2SelectCommunityFragmentBuilder) {
            mMerchantSignStep2EstateSeachResultFragmentBuilder = MerchantSignStep2SelectCommunityFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2AreaSearchResultFragmentBuilder(MerchantSignStep2AreaSearchResultFragment.Builder MerchantSignStep2SelectCommunityFragmentBuilder) {
            mMerchantSignStep2AreaSeachResultFragmentBuilder = MerchantSignStep2SelectCommunityFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2ContractPayDetialFragmentBuilder(MerchantSignStep2ContractPayDetialFragment.Builder MerchantSignStep2ContractPayDetialFragmentBuilder) {
            mMerchantSignStep2ContractPayDetialFragmentBuilder = MerchantSignStep2ContractPayDetialFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStep2ContractPayMethodFragmentBuilder(MerchantSignStep2ContractPayMethodFragment.Builder MerchantSignStep2ContractPayMethodFragmentBuilder) {
            mMerchantSignStep2ContractPayMethodFragmentBuilder = MerchantSignStep2ContractPayMethodFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignUploadPayVoucherFragmentBuilder(MerchantSignUploadPayVoucherFragment.Builder MerchantSignUploadPayVoucherFragmentBuilder) {
            mMerchantSignUploadPayVoucherFragmentBuilder = MerchantSignUploadPayVoucherFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignPayCredentialsFragmentBuilder(MerchantSignPayCredentialsFragment.Builder MerchantSignPayCredentialsFragmentBuilder) {
            mMerchantSignPayCredentialsFragmentBuilder = MerchantSignPayCredentialsFragmentBuilder;
            return this;
        }

        ABuilder setMerchantSignStepsFragmentBuilder(MerchantSignStepsFragment.Builder MerchantSignStepsFragmentBuilder) {
            mMerchantSignStepsFragmentBuilder = MerchantSignStepsFragmentBuilder;
            return this;
        }

        ABuilder setSelfSignStepsFragmentBuilder(SelfSignStepsFragment.Builder SelfSignStepsFragmentBuilder) {
            mSelfSignStepsFragmentBuilder = SelfSignStepsFragmentBuilder;
            return this;
        }

        /**
         * Each key string equals its constant's name; getIntent and showFragmentUi must use the
         * same constant for a given builder, or the page reads a null builder.
         */
        final static String EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG";
        final static String EXTRA_MerchantSignHomeFragmentBuilder = "EXTRA_MerchantSignHomeFragmentBuilder";
        final static String EXTRA_MerchantSignListFragmentBuilder = "EXTRA_MerchantSignListFragmentBuilder";
        final static String EXTRA_MerchantSignDetailFragmentBuilder = "EXTRA_MerchantSignDetailFragmentBuilder";
        final static String EXTRA_MerchantSignStep1SubmitMerchaneInfoFragmentBuilder = "EXTRA_MerchantSignStep1SubmitMerchaneInfoFragmentBuilder";
        final static String EXTRA_SelfSignStep1SubmitMerchaneInfoFragmentBuilder = "EXTRA_SelfSignStep1SubmitMerchaneInfoFragmentBuilder";
        final static String EXTRA_SelfSignStep0DisclaimerFragmentBuilder = "EXTRA_SelfSignStep0DisclaimerFragmentBuilder";
        final static String EXTRA_MerchantSignStep1SubmitCertificationFragmentBuilder = "EXTRA_MerchantSignStep1SubmitCertificationFragmentBuilder";
        final static String EXTRA_SelfSignStep1SubmitCertificationFragmentBuilder = "EXTRA_SelfSignStep1SubmitCertificationFragmentBuilder";
        final static String EXTRA_MerchantSignStep1SubmitOtherInfoFragmentBuilder = "EXTRA_MerchantSignStep1SubmitOtherInfoFragmentBuilder";
        final static String EXTRA_MerchantSignStep3SubmitShopInfo1FragmentBuilder = "EXTRA_MerchantSignStep3SubmitShopInfo1FragmentBuilder";
        final static String EXTRA_SelfSignStep3SubmitShopInfo1FragmentBuilder = "EXTRA_SelfSignStep3SubmitShopInfo1FragmentBuilder";
        final static String EXTRA_MerchantSignStep3SubmitShopInfo2FragmentBuilder = "EXTRA_MerchantSignStep3SubmitShopInfo2FragmentBuilder";
        final static String EXTRA_MerchantSignStep3MerchantSignFragmentBuilder = "EXTRA_MerchantSignStep3MerchantSignFragmentBuilder";
        final static String EXTRA_MerchantSignFavorableInfoFragmentBuilder = "EXTRA_MerchantSignFavorableInfoFragmentBuilder";
        final static String EXTRA_MerchantSignStep3MerchantSignSuccessFragmentBuilder = "EXTRA_MerchantSignStep3MerchantSignSuccessFragmentBuilder";
        final static String EXTRA_MerchantSignStep2SubmitContract1FragmentBuilder = "EXTRA_MerchantSignStep2SubmitContract1FragmentBuilder";
        final static String EXTRA_SelfSignStep2SubmitContract1FragmentBuilder = "EXTRA_SelfSignStep2SubmitContract1FragmentBuilder";
        final static String EXTRA_MerchantSignStep2SelectCommunityFragmentBuilder = "EXTRA_MerchantSignStep2SelectCommunityFragmentBuilder";
        final static String EXTRA_MerchantSignStep2AlreadySelectEstateFragmentBuilder = "EXTRA_MerchantSignStep2AlreadySelectEstateFragmentBuilder";
        final static String EXTRA_MerchantSignStep2AlreadySelectAreaFragmentBuilder = "EXTRA_MerchantSignStep2AlreadySelectAreaFragmentBuilder";
        final static String EXTRA_MerchantSignStep2AreaPriceDetialFragmentBuilder = "EXTRA_MerchantSignStep2AreaPriceDetialFragmentBuilder";
        final static String EXTRA_MerchantSignStep2EstateSeachResultFragmentBuilder = "EXTRA_MerchantSignStep2EstateSeachResultFragmentBuilder";
        final static String EXTRA_MerchantSignStep2AreaSeachResultFragmentBuilder = "EXTRA_MerchantSignStep2AreaSeachResultFragmentBuilder";
        final static String EXTRA_MerchantSignStep2ContractPayDetialFragmentBuilder = "EXTRA_MerchantSignStep2ContractPayDetialFragmentBuilder";
        final static String EXTRA_MerchantSignStep2ContractPayMethodFragmentBuilder = "EXTRA_MerchantSignStep2ContractPayMethodFragmentBuilder";
        final static String EXTRA_MerchantSignUploadPayVoucherFragmentBuilder = "EXTRA_MerchantSignUploadPayVoucherFragmentBuilder";
        final static String EXTRA_MerchantSignPayCredentialsFragmentBuilder = "EXTRA_MerchantSignPayCredentialsFragmentBuilder";
        final static String EXTRA_MerchantSignStepsFragmentBuilder = "EXTRA_MerchantSignStepsFragmentBuilder";
        final static String EXTRA_SelfSignStepsFragmentBuilder = "EXTRA_SelfSignStepsFragmentBuilder";
    }

    /**
     * Stores the reported push setting in AppConfiguration, commits it, then registers the JPush
     * manager with this activity.
     */
    @Override
    public void showIsOnPush(boolean isOpen) {
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        appConfiguration.setOpenJpushNotification(isOpen);
        // The commit happens before registerJpushManager is called, so the value is saved first.
        appConfiguration.commitSave();
        AppJpushManager.registerJpushManager(getActivity());
    }
}
