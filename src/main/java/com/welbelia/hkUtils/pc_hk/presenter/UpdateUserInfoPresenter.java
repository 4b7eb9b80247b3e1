/*
 * Refreshes the logged-in user's data from the server and gives it to the view as a JSON string.
 * updateCurrentUserInfoV3 reads the current user from the view and requests its data. It fills in
 * login fields the answer lacks through keepLoginFields and delivers the string on the main
 * thread. The optional loading dialog is turned on with setShowLodingDialog before the call. One
 * request runs at a time, and detachView cancels it.
 */
package com.welbelia.hkUtils.pc_hk.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.fun.login.model.PersonalCenterDataManager;
import com.welbelia.basic.pc_hk.model.bean.UserHK;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Reloads the logged-in user's data (GetCurrentUserInfo) and hands it to the view as JSON.
 */
public class UpdateUserInfoPresenter<V extends UpdateUserInfoView> extends BasePresenter<V> {

    /**
     * False by default, so the refresh runs without a dialog unless a caller sets it.
     */
    private boolean mShowLodingDialog;
    private Subscription mSubscription;

    public void setShowLodingDialog(boolean showLodingDialog) {
        mShowLodingDialog = showLodingDialog;
    }

    public void updateCurrentUserInfoV3() {
        if (!isViewAttached()) {
            return;
        }
        // A refresh that is still running makes this call do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        final UserInterface user;
        try {
            user = getView().getUser_2();
        } catch (UserNotLoginException e) {
            getView().showUserNoExistUiAction();
            return;
        }
        if (mShowLodingDialog) {
            showLoadingDialog();
        }
        UserHK userHK = new UserHK(user.getUserId(), user.getUserToken());
        mSubscription = PersonalCenterDataManager.GetCurrentUserInfo(HkUtilsModule.getInstance().getContext(), userHK)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String userJson) {
                        // This runs before observeOn, so the JSON rewrite happens on the request's
                        // thread, not necessarily the main thread.
                        return keepLoginFields(userJson, user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String userJson) {
                        // The dialog is dismissed first on both paths, before the attach check.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().doAfterGetUserInfo(userJson);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),
                                    ((ErrorCodeException) throwable).getRequestStatus())) {
                                return;
                            }
                            showInfo(((ErrorCodeException) throwable).getRequestStatus().getStateMsg());
                            return;
                        }
                        // Errors that are neither common nor error codes are only printed, and the
                        // user sees no message.
                        throwable.printStackTrace();
                    }
                });
    }

    /** The user data answered may leave out the login id and token; the current ones are kept then. */
    private static String keepLoginFields(String userJson, UserInterface user) {
        // Example: the answer {"Name":"A","UserToken":null} with current id u1 and token t1
        // becomes {"Name":"A","UserToken":"t1","AppUserId":"u1"}. A field that already holds a
        // value is kept. Text that is not a JSON object, or fails to parse, is returned as it
        // came.
        try {
            JsonElement element = new JsonParser().parse(userJson);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (!object.has("UserToken") || object.get("UserToken").isJsonNull()) {
                    object.addProperty("UserToken", user.getUserToken());
                }
                if (!object.has("AppUserId") || object.get("AppUserId").isJsonNull()) {
                    object.addProperty("AppUserId", user.getUserId());
                }
                return object.toString();
            }
        } catch (RuntimeException ignored) {
        }
        return userJson;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling stops a late answer from reaching a detached view and frees the in-flight
        // guard.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
