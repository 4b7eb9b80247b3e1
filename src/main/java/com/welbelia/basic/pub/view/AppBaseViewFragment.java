/*
 * Base plain-view fragment that turns bad-authority callbacks (identity invalidated, kicked out,
 * login needed, permission rejected) into UI actions. Login UI is delegated to the host activity,
 * which must be an AppBaseActivity and is stored in onAttach. A settings presenter lives from
 * onActivityCreated to onDestroyView. Identity invalidation uses it to fetch the support phone
 * number for a dialog. On fetch failure, or after any dialog choice, the saved user is cleared and
 * the host activity finishes. Unlike the MVP variant, logout here does not re-register push.
 */
package com.welbelia.basic.pub.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * 碎片基类，若需要一般使用CaBaseMvpFragment作子类，如需要有kickOut等功能使用AppbAseMvpFragment
 */
public abstract class AppBaseViewFragment extends CaBaseViewFragment
        implements HkBadAuthorityHandlerView, UserBadAuthorityView<UserInterface> {

    private AppBaseActivity mContainerActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not an AppBaseActivity, the cast failure is rethrown as a
            // ClassCastException whose message names the required base class.
            mContainerActivity = (AppBaseActivity) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.getClass().getName() + "必须继承自com.cardapp.hongkong.wheelock.capri.clerk.pub.view.base.AppBaseActivity");
        }
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        try {
            return AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            // Any not-logged-in failure from the configuration is replaced by a new exception with
            // an empty message.
            throw new UserNotLoginException("");
        }
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        // Uses the host stored in onAttach, so this must not be called before the fragment is
        // attached.
        return mContainerActivity.showUserLoginUiAction();
    }

    /**
     * 调用showLogin,LogIn的结果是返回null的时候，进行相应的UI/MVP操作。
     * <p>
     * 视图基类自动调用相应UI
     */
    @Override
    public void showUserNoExistUiAction() {
        // A missing user is treated exactly like a user who must log in.
        showUserLoginUiAction();
    }

    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, so identity invalidation handling needs onActivityCreated
        // to have run.
        mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        mBaseViewGetSettingInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView call in onActivityCreated.
        mBaseViewGetSettingInfoPresenter.detachView(false);
    }

    @Override
    public void showIdentityInvalidationUi(String msg) {
        // These handler callbacks forward to their overridable Action counterparts.
        showIdentityInvalidationUiAction(msg);
    }

    @Override
    public void showPermissionRejectUi(String msg) {
        showPermissionRejectUiAction(msg);
    }

    @Override
    public void showKickOutUi(String msg) {
        showKickOutUiAction(msg);
    }

    @Override
    public void showUserLoginUi() {
        showUserLoginUiAction();
    }

    @Override
    public void showPermissionRejectUiAction(String permissionRejectMessage) {
    }

    @Override
    public void showIdentityInvalidationUiAction(String identityInvalidationMessage) {
        // Each call installs a fresh listener and requests settings. Success shows the
        // support-phone dialog titled with the message; failure logs out and closes the page.
        mBaseViewGetSettingInfoPresenter
                .setGetSettingInfoListener(new GetSettingInfoPresenter.GetSettingInfoListener() {
                    @Override
                    public void getSucc(SettingInfo settingInfo) {
                        final String PSPhone = settingInfo.getPSPhone();
                        callPsPhoneUi(identityInvalidationMessage, PSPhone);
                    }

                    @Override
                    public void getFail() {
                        logoutAndClosePage();
                    }
                })
                .reqSettingInfo()
        ;
    }

    private void logoutAndClosePage() {
        // Clears and commits the stored login, so getUser_2 then sees no logged-in user.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        getActivity().finish();
    }

    /**
     * Built once and reused, so it keeps the first message and phone number it was shown with.
     */
    private AlertDialog mIdentityInvalidationDialog;

    /**
     * 提供电话客服的对话框，选确定打客服，选取消则类似踢下线一样关闭本页。
     */
    private void callPsPhoneUi(String message, final String PSPhone) {
        // Only the first call builds the dialog; later calls show it again unchanged.
        if (null == mIdentityInvalidationDialog) {
            mIdentityInvalidationDialog =
                    new AlertDialog.Builder(getContext())
                            .setTitle(message)
                            .setPositiveButton(
                                    com.welbelia.pay.R.string.util_text_confirm
                                    ,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirm dials the support number and then logs out.
                                            // Cancel only logs out, and the dialog cannot be
                                            // dismissed any other way because it is not
                                            // cancelable.
                                            callPhone(PSPhone);
                                            logoutAndClosePage();
                                        }
                                    }

                            )
                            .setNegativeButton(
                                    com.welbelia.do_visit.R.string.util_text_cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            logoutAndClosePage();
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create();
        }
        mIdentityInvalidationDialog.show();
    }

    @Override
    public void showKickOutUiAction(String kickMessage) {
        // Finishes the host activity and then goes through showUserLoginUi, which ends in the
        // host's login UI.
        getActivity().finish();
        showUserLoginUi();//如需要UserBadAuthorityHandlerView,由Activity实现
    }
}
