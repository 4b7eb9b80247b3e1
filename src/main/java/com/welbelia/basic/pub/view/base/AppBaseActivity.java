/*
 * A base activity for the app's screens. It keeps each instance in the application's activity list
 * from onCreate to onDestroy and applies the stored language to its context. It also serves the
 * user-guard, date/time-picker and page-starter view contracts. Login checks read the saved login
 * bean from AppConfiguration, while kick-out paths clear that bean, re-register push and show a
 * dialog whose confirm button returns to the main activity. Picker dialogs report to RxJava
 * through subscriber fields, and page-starter URIs are dispatched by path to activities, routers,
 * dialogs or a receipt printout.
 */
package com.welbelia.basic.pub.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.LogOutActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.AppJpushManager;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.appPage.view.base.LocalDialogMsgActivity;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.givingGift.gift.impl.GiftActivity;
import com.welbelia.fun.givingGift.gift.model.GiftAppPage;
import com.welbelia.fun.givingGift.giftredemptrecord.impl.GiftRedemptRecordActivity;
import com.welbelia.fun.givingGift.giftredemptrecord.model.GiftRedemptRecordAppPage;
import com.welbelia.fun.merchant.CICMerchantAppPage;
import com.welbelia.fun.merchant.MerchantContractAppPage;
import com.welbelia.fun.merchant.estatedistributionmap.impl.EstateDistributionMapActivity;
import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantregistration.impl.MerchantRegistrationActivity;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsignrecord.impl.MerchantSignRecordActivity;
import com.welbelia.fun.printerhelper.utils.SunmiPrintHelper;
import com.welbelia.fun.qrScanner.view.page.QrCodeCommonScanActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.thirdParty.jpushdemo.NotifiUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Subclasses inherit every handler below. The module starters from startAppModule1_2MainlandCommon
 * through startAppModule2_9EasyMeeting have empty bodies here, so URIs for those modules do
 * nothing unless a subclass overrides them.
 */
public class AppBaseActivity extends CaBaseActivity implements AppPageStarterView, UserBadAuthorityView<UserInterface>
        , DateTimePickerView, DateTimePickerView1{

    /**
     * Built only on the first callPsPhoneUi call and reused afterwards, so its title and dialled
     * number stay those of that first call.
     */
    private AlertDialog mIdentityInvalidationDialog;
    /**
     * Replaced on every showDialog4KickOut call. It is kept only so a dialog that is still showing
     * can be dismissed before the next one opens.
     */
    private AlertDialog mKickOutDialog;

    private String TAG = AppBaseActivity.class.getSimpleName();
    /**
     * Assigned only when someone subscribes to the Observable returned by showDatePickerUiAction.
     * A later subscription overwrites it, so only the latest subscriber gets the picked date or
     * the cancel error.
     */
    private Subscriber<? super DateTime> mPickDateSubscriber;
    /**
     * Base value for the picked date. Only year, month and day are replaced, so the time of day
     * and zone of the value given to showDatePickerUiAction carry through into the result.
     */
    private DateTime mDate4Init = new DateTime();
    DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            if(mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed()){
                // The picker's month is zero-based and Joda's is one-based, hence the +1; picking
                // March gives monthOfYear 2 and withDate(year, 3, day). onCompleted follows, so
                // each pick yields one value and then ends the stream.
                mPickDateSubscriber.onNext(mDate4Init.withDate(year, monthOfYear + 1, dayOfMonth));
                mPickDateSubscriber.onCompleted();
            }
        }
    };

    /**
     * Base value for the picked time. withTime replaces hour, minute and second and sets the
     * milliseconds to 0, keeping the date part, which is how the date+time chain combines both
     * picks.
     */
    private DateTime mTime4Init = new DateTime();
    private Subscriber<? super DateTime> mPickTimeSubscriber;
    TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
            // There is no subscribed check here, unlike the date listener. mPickTimeSubscriber
            // must already have been set by a subscription to the time Observable before the user
            // confirms.
            mPickTimeSubscriber.onNext(mTime4Init.withTime(hourOfDay, minute, second, 0));
            mPickTimeSubscriber.onCompleted();
        }
    };

    //根据语言设置重置语言
    public static Context updateResources(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        Context updatedContext = context.createConfigurationContext(configuration);
        return updatedContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity joins the application-wide list before super.onCreate and leaves it in
        // onDestroy, so the list holds it for its whole created lifetime.
        AppApplication.addActivity2List(this);
        super.onCreate(savedInstanceState);
        // The presenter exists only from here until onDestroy detaches it;
        // getAppPageStarterPresenter returns null before this line runs.
        attachAppPageStarterPresenter();
        // 按当前语言设置更新资源配置
        Locale locale = AppConfiguration.getInstance().getLanguageMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppConfiguration.updateResources(getActivity(), locale);
        } else {
            AppConfiguration.initLanguageBW(locale);
        }
    }

    // 绑定Context换语言
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. On API 24 and up the base context is swapped for one carrying the
        // stored locale, so resources this activity loads resolve in that language. Below 24 the
        // original context is attached unchanged.
        Locale locale = AppConfiguration.getInstance().getLanguageMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = AppConfiguration.updateResources(newBase, locale);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the activity leaves the application list and the
        // presenter is detached.
        super.onDestroy();
        AppApplication.removeActivity4List(this);
        detachAppPageStarterPresenter();
    }

    /**
     * Returns the stored login bean. A UserNotLoginException from AppConfiguration is rethrown as
     * a new one with an empty message, so callers get the type but not the original message or
     * cause.
     */
    public UserBean getUser_3() throws UserNotLoginException {
        try{
            return AppConfiguration.getInstance().getUserLoginBean();
        }catch (UserNotLoginException e){
            throw new UserNotLoginException("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 记录RegistrationID
        String registrationID = JPushInterface.getRegistrationID(AppBaseActivity.this);
        NotifiUtils.getInstance().setRegistrationID(registrationID);
    }

    //<editor-fold desc="接口实现-用户门卫">
    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // Passes through getUser_3, so the same empty-message UserNotLoginException reaches
        // callers of the UserBadAuthorityView contract.
        return getUser_3();
    }

    @Override
    public void showUserNoExistUiAction() {
        // The Observable returned by showUserLoginUiAction is discarded here. For a logged-out
        // user the only effect is the "login first" info message; for a logged-in user nothing
        // visible happens.
        showUserLoginUiAction();
    }

    @Override
    public void showIdentityInvalidationUiAction(String psPhone) {
        // 1. 立即退出并清空数据
        AppConfiguration.getInstance()
                .setUserLoginBean(null)
                .commitSave();
        // Push registration is redone after the login bean is cleared, the same order used in
        // showKickOutUiAction and logoutAndClosePage.
        AppJpushManager.registerJpushManager(this.getActivity());
        showDialog4KickOut(getString(com.welbelia.basic.R.string.utils_User_tips_Invalid_account), null, false);
    }

    /**
     * Runs the same clear, save and re-register sequence as the kick-out handlers, but finishes
     * this activity instead of showing a dialog.
     */
    private void logoutAndClosePage(){
        AppConfiguration.getInstance()
                .setUserLoginBean(null)
                .commitSave();
        AppJpushManager.registerJpushManager(this.getActivity());
        finish();
    }

    /**
     * Because the dialog is cached in mIdentityInvalidationDialog, later calls reuse the first
     * title and psPhone. The negative button only closes the dialog, and setCancelable(false)
     * blocks back-press dismissal.
     */
    private void callPsPhoneUi(String title, String psPhone){
        if(mIdentityInvalidationDialog == null){
            mIdentityInvalidationDialog = new AlertDialog.Builder(AppBaseActivity.this)
                    .setTitle(title)
                    .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // callPhone comes from the base class and receives the psPhone
                            // captured when the dialog was first built.
                            callPhone(psPhone);
                        }
                    })
                    .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        mIdentityInvalidationDialog.show();
    }

    @Override
    public void showKickOutUiAction(String message) {
        // Follows the same order as showIdentityInvalidationUiAction: clear and save the bean,
        // re-register push, then show the dialog. Here the dialog carries the server's message
        // under a fixed logout title.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager(this.getActivity());
        showDialog4KickOut(getString(com.welbelia.mainland.cic_merchant.R.string.logout_notification), message, false);
    }

    /**
     * The dialog is built on every call with that call's title, message and cancelable flag. A
     * previous one still showing is dismissed first.
     */
    private void showDialog4KickOut(String title, String message, boolean cancelable){
        if(mKickOutDialog != null && mKickOutDialog.isShowing()){
            mKickOutDialog.dismiss();
        }
        {
            mKickOutDialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 2. 点击"确定"后返回主界面
                            req2ConfirmKickOut();
                        }
                    })
                    .setCancelable(cancelable)
                    .create();
        }
        // Both callers pass cancelable false, so the confirm button, which calls
        // req2ConfirmKickOut, is the only way to close this dialog.
        mKickOutDialog.show();
    }

    /**
     * Returns to the main activity, then runs the login check. The bean was just cleared, so the
     * check normally emits nothing and shows the "login first" message. The success action is
     * empty and errors are only printed.
     */
    private void req2ConfirmKickOut() {
        AppApplication.back2MainActivity();
        showUserLoginUiAction()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        try{
            return Observable.just(
                    AppConfiguration.getInstance().getUserLoginBean()
            );
        }catch (UserNotLoginException e){
            showInfo(getString(com.welbelia.basic.R.string.util_text_login_first));
            return Observable.empty();
        }
    }

    @Override
    public void showPermissionRejectUiAction(String message) {
        // A rejected permission is shown only as a plain dialog with the given message; nothing
        // else changes.
        showDialog(message);
    }

    //</editor-fold>

    //<editor-fold desc="接口实现-日期选择">
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime dateTimeInit) {
        // Null bounds mean the picker has no minimum or maximum date; the time and date+time
        // overloads below forward nulls the same way.
        return showDatePickerUiAction(dateTimeInit, null, null);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime dateTimeInit) {
        return showTimePickerUiAction(dateTimeInit, null, null);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime dateTimeInit) {
        return showDateTimePickerUiAction(dateTimeInit, null, null);
    }

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime dateTimeInit, DateTime minDate, DateTime maxDate) {
        // The dialog is shown right away, before anyone subscribes; the returned Observable only
        // captures its subscriber. Callers must subscribe at once, because the listeners emit only
        // when mPickDateSubscriber is set and still subscribed.
        mDate4Init = dateTimeInit;
        int year = dateTimeInit.getYear();
        // Converts Joda's 1–12 month to the picker's 0–11; an initial date of 15 August passes
        // monthOfYear 7.
        int monthOfYear = dateTimeInit.getMonthOfYear() - 1;
        int dayOfMonth = dateTimeInit.getDayOfMonth();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener, year, monthOfYear, dayOfMonth);
        if(minDate != null){
            // Bounds become a Calendar for the same instant. The fixed locale only affects
            // Calendar fields such as the first day of the week, not the moment the bound stands
            // for.
            datePickerDialog.setMinDate(minDate.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }
        if(maxDate != null){
            datePickerDialog.setMaxDate(maxDate.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }
        // Changes the process-wide default Locale to this activity's configured locale. It affects
        // all later default-locale formatting in the app, not only this picker.
        Locale.setDefault(getResources().getConfiguration().locale);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed()){
                    // Cancelling is reported as UserCancelException through onError, so
                    // subscribers need an error handler to tell a cancel from a pick. In
                    // showDateTimePickerUiAction a cancelled date ends the chain before the time
                    // picker opens.
                    mPickDateSubscriber.onError(new DateTimePickerView.UserCancelException());
                }
            }
        });
        datePickerDialog.show(getFragmentManager(), "DatePickerUi");
        // The OnSubscribe only stores the subscriber. The value arrives later from
        // mOnDateSetListener, and each new subscription replaces the stored one.
        return Observable.create(new Observable.OnSubscribe<DateTime>() {
            @Override
            public void call(Subscriber<? super DateTime> subscriber) {
                mPickDateSubscriber = subscriber;
            }
        });
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime dateTimeInit, DateTime minTime, DateTime maxTime) {
        // mTime4Init keeps the date part of dateTimeInit, so the emitted value is that date with
        // the newly picked hour, minute and second.
        mTime4Init = dateTimeInit;
        int hourOfDay = dateTimeInit.getHourOfDay();
        int minute = dateTimeInit.getMinuteOfHour();
        // true opens the picker in 24-hour mode. The initial seconds of dateTimeInit are not
        // passed to the dialog.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(mOnTimeSetListener, hourOfDay, minute, true);

        if(minTime != null){
            // Only the time-of-day fields of the bounds reach the picker, and their dates are
            // ignored. That is why showDateTimePickerUiAction first clamps the bounds to the
            // chosen day.
            timePickerDialog.setMinTime(minTime.getHourOfDay(), minTime.getMinuteOfHour(), minTime.getSecondOfMinute());
        }
        if(maxTime != null){
            timePickerDialog.setMaxTime(maxTime.getHourOfDay(), maxTime.getMinuteOfHour(), maxTime.getSecondOfMinute());
        }
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(mPickTimeSubscriber != null && !mPickTimeSubscriber.isUnsubscribed()){
                    mPickTimeSubscriber.onError(new DateTimePickerView.UserCancelException());
                }
            }
        });
        // As with the date picker, the dialog shows before subscription; the time listener needs
        // mPickTimeSubscriber set before the user confirms.
        timePickerDialog.show(getFragmentManager(), "TimePickerUi");
        return Observable.create(new Observable.OnSubscribe<DateTime>() {
            @Override
            public void call(Subscriber<? super DateTime> subscriber) {
                mPickTimeSubscriber = subscriber;
            }
        });
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime dateTimeInit, final DateTime minDateTime, final DateTime maxDateTime) {
        // The time picker opens only after the date Observable emits, through flatMap. A cancelled
        // date emits the error instead, so no time dialog appears, and the final value is the
        // picked date carrying the picked time.
        return showDatePickerUiAction(dateTimeInit, minDateTime, maxDateTime)
                .flatMap(new Func1<DateTime, Observable<DateTime>>() {
                    @Override
                    public Observable<DateTime> call(DateTime dateTime) {
                        // Example: minDateTime 10 May 14:30. If 10 May is chosen, minDateTime is
                        // after 10 May 00:00, so the minimum is 14:30. If 11 May is chosen, it is
                        // not after 11 May 00:00, so the minimum falls back to midnight.
                        DateTime minDateTimeInit = dateTime.withTime(0, 0, 0, 0);
                        DateTime maxDateTimeInit = dateTime.withTime(23, 59, 59, 999);
                        DateTime minTime;
                        if (minDateTime == null || !minDateTime.isAfter(minDateTimeInit)) {
                            minTime = minDateTimeInit;
                        } else {
                            minTime = minDateTime;
                        }

                        DateTime maxTime;
                        // A missing maximum, or one not before 23:59:59.999 of the chosen day,
                        // leaves the whole day open. A maximum of 10 May 18:00 on a chosen 10 May
                        // caps the time at 18:00.
                        if (maxDateTime == null || !maxDateTime.isBefore(maxDateTimeInit)) {
                            maxTime = maxDateTimeInit;
                        } else {
                            maxTime = maxDateTime;
                        }
                        // Passing the picked date as the initial value starts the time dialog at
                        // that value's hour and minute. mTime4Init also takes that date, so the
                        // result keeps it.
                        return showTimePickerUiAction(dateTime, minTime, maxTime);
                    }
                });
    }
    //</editor-fold>

    //<editor-fold desc="intent跳转">

    private void attachAppPageStarterPresenter(){
        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mAppPageStarterPresenter.attachView(this);
    }

    private void detachAppPageStarterPresenter(){
        // Pairs with the attach in onCreate. The false flag is passed through to the presenter's
        // detachView.
        mAppPageStarterPresenter.detachView(false);
    }

    private void qrScanner(long mShopId) {
        QrCodeCommonScanActivity.startQrScanner(this,mShopId);
    }

    private AppPageStarterPresenter mAppPageStarterPresenter;
    public AppPageStarterPresenter getAppPageStarterPresenter() {
        return mAppPageStarterPresenter;
    }

    /**
     * Returns this activity, so anonymous listeners and helper calls can pass an Activity without
     * qualifying this.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startWebPage(Uri uri) {
        // A URI with no Language query parameter gets one appended, chosen by
        // AppConfiguration.chooseObj8LanguageMode from the current language mode. An existing
        // parameter is kept even if its value is empty, since getQueryParameter then returns ""
        // rather than null.
        String language = uri.getQueryParameter("Language");
        if(language == null){
            language = AppConfiguration.chooseObj8LanguageMode("3", "2", "1");
            uri = uri.buildUpon().appendQueryParameter("Language", language).build();
        }
        WebViewActivity.start(this, uri.toString());
    }

    @Override
    public void startAppModule1_0Common(final Uri uri) {
        // Dispatches on the exact path, and unmatched paths fall to the empty default. A URI
        // without a path gives a null switch value, which throws NullPointerException.
        switch (uri.getPath()){
            case "/common/pdf":{
                // Both parameters are passed on as read; a missing one reaches PdfViewerActivity
                // as null.
                String pdfUrl = uri.getQueryParameter("pdfUrl");
                String pdfTitle = uri.getQueryParameter("pdfTitle");
                PdfViewerActivity.start(getContext(), pdfTitle, pdfUrl);
                break;
            }
            case "/common/call":{
                String title = uri.getQueryParameter("title");
                String message = uri.getQueryParameter("message");
                String positiveBtnText = uri.getQueryParameter("positiveBtnText");
                // A missing or empty positive label falls back to the confirm string. The negative
                // label has no fallback and is used as given.
                positiveBtnText = TextUtils.isEmpty(positiveBtnText) ? getString(com.welbelia.pay.R.string.util_text_confirm) : positiveBtnText;
                String negativeBtnText = uri.getQueryParameter("negativeBtnText");
                final String number = uri.getQueryParameter("number");

                AlertDialog.Builder builder = new AlertDialog.Builder(AppBaseActivity.this)
                        .setTitle(title)
                        .setMessage(message);
                builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // number was captured when the dialog was built, so the call uses the
                        // URI's value even if it was missing.
                        callPhone(number);
                    }
                });
                builder.setNegativeButton(negativeBtnText, null);
                showDialog(builder);
                break;
            }
            case "/common/email":{
                String emailAddress = uri.getQueryParameter("address");
                String emailTitle = uri.getQueryParameter("title");
                String emailBodyText = uri.getQueryParameter("bodyText");
                // The three URI values go to SysRes.sendEmail unchanged, with an empty string as
                // its last argument.
                SysRes.sendEmail(this, emailAddress, emailTitle, emailBodyText, "");
                break;
            }
            case "/common/appStore":{
                final String packageName = uri.getQueryParameter("packageName");
                String appName = uri.getQueryParameter("appName");
                showDialog(new AlertDialog.Builder(this)
                        .setTitle(getString(com.welbelia.mainland.cic_merchant.R.string.confirm_to_open_app) + appName + "?")
                        .setCancelable(false)
                        .setPositiveButton(com.welbelia.pay.R.string.util_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SysRes.openAppByPackageName(AppBaseActivity.this, packageName);
                            }
                        })
                        .setNegativeButton(com.welbelia.pay.R.string.util_text_no, null)
                );
                break;
            }
            case "/common/map":{
                double longitude = Double.parseDouble(uri.getQueryParameter("longitude"));
                double latitude = Double.parseDouble(uri.getQueryParameter("latitude"));
                String addressName = uri.getQueryParameter("addressName");
                String addressDetail = uri.getQueryParameter("addressDetail");
                break;
            }
            case "/common/imageViewer":{
                String imageListStr = uri.getQueryParameter("imageListStr");
                // The raw imageListStr value is handed to ImageModule, which parses it for the
                // preview page.
                ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), imageListStr);
                break;
            }
            case "/common/showLocalDialog":{
                // The whole URI is forwarded, so LocalDialogMsgActivity reads its own parameters
                // from it.
                LocalDialogMsgActivity.start(this, uri);
                break;
            }
            case "/common/qrScanner":{
                String mShopId = uri.getQueryParameter("mShopId");
                // A missing or non-numeric mShopId makes Long.parseLong throw
                // NumberFormatException. It is not caught here, so it reaches the caller.
                qrScanner(Long.parseLong(mShopId));
                break;
            }
            case "/common/closeCurrentPage":{
                // Closes only this activity; the activity list entry is removed later in
                // onDestroy.
                finish();
                break;
            }
            default:break;
        }
    }

    @Override
    public void startAppModule1_1HongkongCommon(Uri uri) {
        // appHomePage starts LogOutActivity directly. The other known paths call RouterManger's
        // routerNavigation, and unknown paths fall through with no default branch.
        switch (uri.getPath()){
            case "/hongkongCommon/appHomePage":{
                startActivity(new Intent(getActivity(), LogOutActivity.class));
                break;
            }
            case "/hongkongCommon/appLoginPage":{
                RouterManger.HongkongCommon.AppLoginPage.routerNavigation();
                break;
            }
            case "/hongkongCommon/appSettingsPage":{
                RouterManger.HongkongCommon.AppSettingsPage.routerNavigation();
                break;
            }
            case "/hongkongCommon/myProfile":{
                RouterManger.HongkongCommon.MyProfile.routerNavigation();
                break;
            }
            case "/hongkongCommon/personalInfo":{
                RouterManger.HongkongCommon.PersonalInfo.routerNavigation();
                break;
            }
            case "/hongkongCommon/resetPassword":{
                RouterManger.HongkongCommon.ResetPassword.routerNavigation();
                break;
            }
            case "/hongkongCommon/contactUsPage":{
                RouterManger.HongkongCommon.ContactUsPage.routerNavigation();
                break;
            }
            case "/hongkongCommon/nicknameLoginSettings":{
                RouterManger.HongkongCommon.NicknameLoginSettings.routerNavigation();
                break;
            }
            case "/hongkongCommon/qrScanner":{
                RouterManger.HongkongCommon.QrScanner.routerNavigation();
                break;
            }
            case "/hongkongCommon/eResidentCard":{
                RouterManger.HongkongCommon.EResidentCard.routerNavigation();
                break;
            }
        }
    }

    @Override
    public void startAppModule1_2MainlandCommon(final Uri uri) {

    }

    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri) {

    }

    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri) {

    }

    @Override
    public void startAppModule2_3ClubBooking(Uri uri) {

    }

    @Override
    public void startAppModule2_4Announce(Uri uri) {

    }

    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri) {

    }

    @Override
    public void startAppModule2_6EasyLife(Uri uri) {

    }

    @Override
    public void startAppModule2_7PatrolTask(Uri uri) {

    }

    @Override
    public void startAppModule2_8EasyActivity(Uri uri) {

    }

    @Override
    public void startAppModule2_9EasyMeeting(Uri uri) {

    }

    @Override
    public boolean startAppModule3_projectCustom(final Uri uri) {
        // Nothing returns after this print branch. The same URI is then checked against the gift
        // and merchant module predicates, and the method returns false unless one of them matches.
        if("/Takeout/PrintOrder".equals(uri.getPath())){
            String printOrderJson = uri.getQueryParameter("OrderJsonStr");
            try {
                // Any failure in this block is caught below and only printed. A missing
                // OrderJsonStr fails here, before anything is printed.
                JSONObject lJSONObject = new JSONObject(printOrderJson);
                /**
                 * Logo && 文本
                 */
                //打印Logo
                Bitmap bitmap= BitmapFactory.decodeResource(this.getResources(), com.welbelia.mainland.cic_merchant.R.drawable.logo_shoporder);
                // The logo is printed before the list and detail objects are read. If
                // OrderDetailsList or OrderDetail is missing, the logo has already gone to the
                // printer but none of the text has.
                SunmiPrintHelper.getInstance().printBitmap(bitmap, 0);
                //打印文字
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append("ACME訂單"+"\n");
                stringBuilder.append("====================" + "\n");

                stringBuilder.append("點餐內容"+"\n");
                //数组解析JSON
                JSONArray lJsonList=lJSONObject.getJSONArray("OrderDetailsList");
                // Counts items by quantity, not by line. optInt gives 0 for a missing or
                // non-numeric Num, so lines with Num 2 and Num 3 print a total of 5.
                int totalGoodsNum = 0;
                for(int index=0;index<lJsonList.length();index++)
                {
                    // An element that is not a JSON object makes the cast throw; the catch below
                    // stops the printout at that point.
                    JSONObject lItem=(JSONObject)lJsonList.get(index);
                    totalGoodsNum += lItem.optInt("Num");
                    stringBuilder.append(lItem.optString("FoodChiName")+"X"+ lItem.optInt("Num")+"\n");
                    //AdditionalItems
                    if(!TextUtils.isEmpty(lItem.optString("AdditionalItems"))){
                        stringBuilder.append(lItem.optString("AdditionalItems")+"\n");
                    }
                    stringBuilder.append("$"+lItem.optString("Price")+"\n");
                    stringBuilder.append("\n");
                }
                stringBuilder.append("總件數:"+"\n");
                stringBuilder.append(totalGoodsNum+"件"+"\n");
                JSONObject lOrderDetail = lJSONObject.getJSONObject("OrderDetail");
                stringBuilder.append("\n");
                stringBuilder.append("總金額:"+"\n");
                stringBuilder.append("$"+lOrderDetail.optString("ActualPayment")+"\n");
                stringBuilder.append("====================" + "\n");

                stringBuilder.append("\n");
                stringBuilder.append("訂單訊息:"+"\n");
                stringBuilder.append("\n");
                // DeliveryWay 1 prints the pickup label. Any other value, including a missing key
                // (optInt gives 0), prints the delivery label.
                if(lOrderDetail.optInt("DeliveryWay") == 1){//取货
                    stringBuilder.append("自取"+"\n");
                    stringBuilder.append("\n");
                }else {//外送
                    stringBuilder.append("外送"+"\n");
                    stringBuilder.append("\n");
                }
                stringBuilder.append("訂單編號:"+"\n");
                stringBuilder.append(lOrderDetail.optString("RtOrderCode")+"\n");
                stringBuilder.append("\n");
                stringBuilder.append("下單時間:"+"\n");
                // Both timestamps are passed through Helper_Date.Date_Transform_ToDateTime before
                // printing; a missing key passes an empty string.
                stringBuilder.append(Helper_Date.Date_Transform_ToDateTime(lOrderDetail.optString("CreateOrderTime"))+"\n");
                stringBuilder.append("\n");
                stringBuilder.append("預計取餐時間:"+"\n");
                stringBuilder.append(Helper_Date.Date_Transform_ToDateTime(lOrderDetail.optString("EstimateTime"))+"\n");
                stringBuilder.append("\n");
                stringBuilder.append("聯絡電話:"+"\n");
                stringBuilder.append(lOrderDetail.optString("UserTel")+"\n");
                stringBuilder.append("\n");
                // The whole receipt text goes to the printer in one call, after which the QR code
                // is printed and the paper advanced.
                SunmiPrintHelper.getInstance().printText(stringBuilder.toString(),24.0F,
                        true,false);//这里的字体大小最好不要改动方便不确定因素
                SunmiPrintHelper.getInstance().printQr("http://qr.example/Download/?AppMerchantId=YOUR_MERCHANT_ID", 6, 3);//打印纸张的时候二维码宽度和矫正扫描时有一定差别可以自行调节
                SunmiPrintHelper.getInstance().feedPaper();
            } catch (Exception lE) {
                lE.printStackTrace();
            }
        }
        // The four module checks run in order and the first match wins. Each one returns true
        // immediately, whether or not the user is logged in. The page opens only when the login
        // Observable emits, and the start method's boolean result is dropped.
        if(GiftAppPage.isGivingGiftModulePage(uri)){
            showUserLoginUiAction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserInterface>() {
                                @Override
                                public void call(UserInterface userInterface) {
                                    startGiftModulePage(uri);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
            return true;
        }
        if(GiftRedemptRecordAppPage.isGiftRedemptRecordModulePage(uri)){
            showUserLoginUiAction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserInterface>() {
                                @Override
                                public void call(UserInterface userInterface) {
                                    startGiftRedemptRecordModulePage(uri);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
            return true;
        }
        if(MerchantContractAppPage.isMerchantContractModulePage(uri)){
            showUserLoginUiAction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserInterface>() {
                                @Override
                                public void call(UserInterface userInterface) {
                                    startMerchantContractModulePage(uri);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
            return true;
        }
        if(CICMerchantAppPage.isCICMerchantPage(uri)){
            showUserLoginUiAction()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserInterface>() {
                                @Override
                                public void call(UserInterface userInterface) {
                                    startCICMerchantModulePage(uri);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                    );
            return true;
        }
        // Returned when no module predicate matches, including after a takeout print.
        return false;
    }

    /**
     * Returns true only after starting a page; unknown paths return false. For GiftRedeemDetail,
     * an empty id is passed instead of a value from the URI.
     */
    public boolean startGiftModulePage(Uri uri) {
        String appPagePatch = uri.getPath();
        switch (appPagePatch){
            case "/GivingGiftModule/GiftDetail":
                String giftId = uri.getQueryParameter("GiftId");
                GiftActivity.startGiftDetailPage(getActivity(), giftId);
                break;
            case "/GivingGiftModule/GiftRedeemDetail":
                GiftRedemptRecordActivity.startGiftRedemptRecordDetailPage(getActivity(), "");
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Reads GiftRedemptRecordId and opens its detail page; a missing parameter is passed on as
     * null.
     */
    public boolean startGiftRedemptRecordModulePage(Uri uri) {
        String appPagePatch = uri.getPath();
        switch (appPagePatch){
            case "/GivingGiftModule/GiftRedemptRecordDetail":
                String giftRedemptRecorId = uri.getQueryParameter("GiftRedemptRecordId");
                GiftRedemptRecordActivity.startGiftRedemptRecordDetailPage(getActivity(), giftRedemptRecorId);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The KeyId parameter opens the merchant sign detail page; any other path returns false
     * without starting anything.
     */
    public boolean startMerchantContractModulePage(Uri uri) {
        String appPagePatch = uri.getPath();
        switch (appPagePatch){
            case "/MerchantContract/ContractRecordDetail":
                String appRecordId = uri.getQueryParameter("KeyId");
                MerchantSignActivity.startMerchantSignDetailPage(getActivity(), appRecordId);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * title is read once and passed to the list pages that take it, as null when the URI lacks it.
     * The numeric second argument selects the MerchantManagerActivity list variant for each path.
     */
    public boolean startCICMerchantModulePage(Uri uri){
        String appPagePatch = uri.getPath();
        final String title = uri.getQueryParameter("title");
        switch (appPagePatch){
            case "/CICMerchant/MerchantSign":
                MerchantRegistrationActivity.startMerchantStaffRegistrationPage(getActivity(), "");
                break;

            case "/CICMerchant/MerchantSignRecord":
                MerchantSignRecordActivity.startSignRecordStateListPage(getContext());
                break;
            case "/CICMerchant/EstateMap":
                EstateDistributionMapActivity.startEstateDistributionMapListPage(getActivity());
                break;
            case "/CICMerchant/JoinCIC":
                MerchantSignActivity.startMerchantSignListPage(getActivity(), "", "", true,title);
                break;
            case "/CICMerchant/MerchantInfoMgt":
                MerchantManagerActivity.startMerchantManagerListPage(getActivity(), 0,title);
                break;
            case "/CICMerchant/GoodsMenu":
                MerchantManagerActivity.startMerchantManagerListPage(getActivity(), 6,title);
                break;
            case "/CICMerchant/OfferInfo":
                MerchantManagerActivity.startMerchantManagerListPage(getActivity(), 7,title);
                break;
            case "/CICMerchant/MerchantContractMgt":
                MerchantManagerActivity.startMerchantManagerListPage(getActivity(), 8,title);
                break;
            case "/CICMerchant/Services":
                // For Services, the title is stored on the MerchantMvpModule singleton before
                // navigating, rather than passed as an argument.
                MerchantMvpModule.getInstance().setMerchantModuleTitle(title);
                RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
                break;
            default:
                return false;
        }
        return true;
    }
    //</editor-fold>
}
