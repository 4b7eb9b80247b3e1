/*
 * Decides what happens when a push or inbox message is opened, chosen by the message's class id.
 * Depending on the id it shows a local dialog, opens an app page through AppPageStarterPresenter,
 * marks the inbox message read through InboxMsgOperationPresenter, and asks the view to close. The
 * two public entry points differ only in two flags passed to the shared dispatcher. attachView
 * must run before handling starts, because several branches call getView() directly. The bean is
 * fixed for the presenter's life.
 */
package com.welbelia.basic.fun.pushMsg.presenter;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welbelia.basic.fun.R;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.fun.appPage.model.AppPageUrls;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgOperationPresenter;
import com.welbelia.utils.mvp.BasePresenter;

public class PushMsgPresenter extends BasePresenter<PushMsgView> {
    /**
     * Class ids compared with PushMsgBean.getClassId(); ids 10001 and 10002 are matched as
     * literals in the switch.
     */
    private static final int MESSAGE_PUSH = 0;

    private static final int ANNOUNCE_PUSH = 1;

    private static final int SHOPPING_PUSH = 2;

    private static final int FOOD_PUSH = 3;

    private static final int WEBURL_PUSH = 100;

    /**
     * Every branch reads its class id, message id and alert text from this bean.
     */
    private final PushMsgBean mPushMsgBean;

    private AppPageStarterPresenter mAppPageStarterPresenter;

    private InboxMsgOperationPresenter mInboxMsgOperationPresenter;

    public PushMsgPresenter(final PushMsgBean pushMsgBean) {
        mPushMsgBean = pushMsgBean;
        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mInboxMsgOperationPresenter = new InboxMsgOperationPresenter();
    }

    public InboxMsgOperationPresenter getmInboxMsgOperationPresenter() {
        return mInboxMsgOperationPresenter;
    }

    /**
     * Gives both sub-presenters the same view so their page starts and read-marking can reach it.
     */
    @Override
    public void attachView(final PushMsgView view) {
        super.attachView(view);
        mAppPageStarterPresenter.attachView(view);
        mInboxMsgOperationPresenter.attachView(view);
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);
        mAppPageStarterPresenter.detachView(retainInstance);
    }

    /**
     * Push path: isJpush true puts a confirm dialog in front of class 10002, and isClosePage true
     * closes the page after the chosen action.
     */
    public void startHandling4Jpush() {
        startHandling1(true, true);
    }

    /**
     * Inbox path: class 10002 opens at once and classes 10001/100 leave the page open, while
     * shopping, food, announce and unknown ids still close it unconditionally.
     */
    public void startHandling4InboxMsg() {
        startHandling1(false, false);
    }

    public void startHandling1(final boolean isJpush, final boolean isClosePage) {
        final int classId = mPushMsgBean.getClassId();
        final String lMsgId = mPushMsgBean. getMsgId();
        final String alertStr = mPushMsgBean.getAlertStr();

        switch (classId) {

            // For these ids the message id is a link passed to startAppPage, unless it contains
            // "showLocalDialog" and alert text exists; then only the text is shown in a dialog.
            case 10001:
            case WEBURL_PUSH: {
                    if (lMsgId.contains("showLocalDialog") && !TextUtils.isEmpty(alertStr)) {
                        AlertDialog.Builder lDialog = new AlertDialog.Builder(getContext())
                                .setNegativeButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        // Dialog callbacks run later, when the page may already be
                                        // detached, so each one checks the view first.
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        if (isClosePage) {
                                            getView().closePage();
                                        }
                                    }
                                })
                                .setMessage(alertStr)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(final DialogInterface dialog) {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // Cancelling by back or outside touch always closes the
                                        // page, even on the inbox path where the confirm button
                                        // leaves it open.
                                        getView().closePage();
                                    }
                                });
                        showDialog(lDialog);
                    } else {
                        mAppPageStarterPresenter.startAppPage(lMsgId);
                        if (isClosePage) {
                            getView().closePage();
                        }
                    }
                }
                break;

            case SHOPPING_PUSH:
            case FOOD_PUSH: {
                    // Builds a merchant-detail link on the app URI base with the message id as
                    // query value; for message id "42" the path gains hkOldMerchant/merchantDetail
                    // and the query merchantId=42.
                    final Uri targetUri = new AppPageStarterPresenter().getAppUriBuilder().appendPath("hkOldMerchant").appendPath("merchantDetail").appendQueryParameter("merchantId", lMsgId).build();
                    final String targetUrl = targetUri.toString();
                    mAppPageStarterPresenter.startAppPage(targetUrl);
                    getView().closePage();
                }
                break;

            case MESSAGE_PUSH: {
                // The message screen only shows the alert text; its button just closes the page.
                showDialog(alertStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().closePage();
                    }
                });
            }
            break;

            case ANNOUNCE_PUSH: {
                // The message id becomes the announcement id in the detail URL.
                final String targetUrl = AppPageUrls.UniversalAnnounce.AnnounceDetail.newAppLocalInstance(lMsgId);
                mAppPageStarterPresenter.startAppPage(targetUrl);
                getView().closePage();
            }
            break;

            case 10002: {
                // Push messages ask first: cancel only closes, check marks the message read and
                // then opens the message id as a page.
                if (isJpush) {
                    AlertDialog.Builder lDialog = new AlertDialog.Builder(getContext())
                            .setNegativeButton(R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (isClosePage) {
                                        getView().closePage();
                                    }
                                }
                            })
                            .setPositiveButton(com.welbelia.fun.videoservice.R.string.push_btn_check, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    if (!isViewAttached()) {
                                        return;
                                    }

                                    // The class id is sent as a string, so 10002 becomes "10002".
                                    mInboxMsgOperationPresenter.markReadInboxMsg4Jpush(String.valueOf(mPushMsgBean.getClassId()), mPushMsgBean.getMsgId(), mPushMsgBean.getAlertStr());
                                    mAppPageStarterPresenter.startAppPage(lMsgId);

                                    if (isClosePage) {
                                        getView().closePage();
                                    }
                                }
                            })
                            .setMessage(alertStr)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(final DialogInterface dialog) {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getView().closePage();
                                }
                            });
                    showDialog(lDialog);
                } else {
                    // The inbox path skips the dialog and marks read, then opens the page
                    // immediately.
                    mInboxMsgOperationPresenter.markReadInboxMsg4Jpush(String.valueOf(mPushMsgBean.getClassId()), mPushMsgBean.getMsgId(), mPushMsgBean.getAlertStr());
                    mAppPageStarterPresenter.startAppPage(lMsgId);

                    if (isClosePage) {
                        getView().closePage();
                    }
                }
            }
            break;

            default: {
                // Unknown class ids do nothing except close the page.
                getView().closePage();
            }
            break;
        }

    }
}
