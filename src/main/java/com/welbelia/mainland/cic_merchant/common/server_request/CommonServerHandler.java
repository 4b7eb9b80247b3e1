/*
 * Routes selected server status codes to hooks on a Listener. A forced-offline status goes to
 * PersonalCenter's logout prompt, and its outcome is forwarded to the same listener. The other
 * overridden status cases are left empty here.
 */
package com.welbelia.mainland.cic_merchant.common.server_request;

import android.content.Context;

import com.welbelia.mainland.cic_merchant.function.login.PersonalCenter;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.serverrequest.BaseServerResultHandler;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;

public class CommonServerHandler extends BaseServerResultHandler {
	/**
	 * Kept with the subclass type so the extra hooks can be called without a cast. It may be null,
	 * so each call is guarded.
	 */
	private Listener mListener;

	public CommonServerHandler(Context context, String tag, Listener listener) {
		super(context, tag, listener);
		mListener = listener;
	}

	@Override
	protected boolean dealSpecialError(RequestStatus mStatus) {
		// Codes 2002 and 20009 go to onInvalidData, 2003 and 20008 to onDataFail, and 2009 to
		// onDataRepeatFail. These return true even when no listener is set, and any other code
		// returns false.
		switch (mStatus.getStateCode()) {
		case 2002: // 非法认证
		case 20009:
			if (mListener != null) {
				mListener.onInvalidData(mStatus);
			}
			return true;

		case 2003:
		case 20008:
			if (mListener != null) {
				mListener.onDataFail(mStatus);
			}
			return true;

		case 2009:
			if (mListener != null) {
				mListener.onDataRepeatFail(mStatus);
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * The prompt shows the server's message. Logout, login-again and cancel each map to one
	 * listener hook, and the User given on login is not passed on.
	 */
	@Override
	protected void dealUserOffline(RequestStatus mStatus) {
		// 被挤下线处理(需要重新输入密码)
		PersonalCenter
				.getInstance()
				.logoutNotification(mContext, mStatus.getStateMsg(),
						new LogoutNotificationListener() {

							@Override
							public void Logout() {
								if (mListener != null) {
									mListener.onLogout();
								}
							}

							@Override
							public void loginAgain(User user) {
								if (mListener != null) {
									mListener.onLoginAgain();
								}
							}

							@Override
							public void LogoutCancle() {
								if (mListener != null) {
									mListener.onLogoutCancle();
								}
							}
						});
	}

	@Override
	protected void dealVerifying(RequestStatus mStatus) {
	}

	@Override
	protected void dealDataError(RequestStatus mStatus) {
	}

	@Override
	protected void dealLackOfPermission(RequestStatus mStatus) {
	}

	@Override
	protected void dealWithoutVerify(RequestStatus mStatus) {
	}

	@Override
	protected void dealUserFailure(RequestStatus mStatus) {
	}

	/**
	 * Every hook has an empty default, so a subclass overrides only the ones it needs.
	 */
	public static abstract class Listener extends
			BaseServerResultHandler.Listener {
		protected void onLogoutCancle() {
		}

		protected void onLoginAgain() {
		}

		protected void onLogout() {
		}

		protected void onInvalidData(RequestStatus mStatus) {
		}

		protected void onDataFail(RequestStatus mStatus) {
		}

		protected void onDataRepeatFail(RequestStatus mStatus) {
		}
	}
}
