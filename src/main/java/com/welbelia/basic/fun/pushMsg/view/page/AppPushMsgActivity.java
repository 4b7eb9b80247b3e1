/*
 * Shows a push message over the lock screen. onCreate turns the screen on and dismisses the
 * keyguard, reads the PushMsgBean from the intent, marks it read, and hands it to
 * PushMsgPresenter. The presenter ends the activity through closePage. A wake lock and keyguard
 * lock are taken at creation and given back in onDestroy.
 */
package com.welbelia.basic.fun.pushMsg.view.page;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;

public class AppPushMsgActivity extends AppBaseActivity implements PushMsgView {

    /**
     * The bean must be Serializable, since onCreate reads it with getSerializableExtra.
     */
    public static final String ARG_PushMsgBean = "ARG_PushMsgBean";

    private PushMsgPresenter mPushMsgPresenter;

    private AlertDialog mPushMsgDialog;

    public static void start(final Context context, final PushMsgBean pushMsgBean) {
       context.startActivity(getIntent(context, pushMsgBean));
    }

    public static Intent getIntent(final Context context, final PushMsgBean pushMsgBean) {
        Intent result = new Intent(context, AppPushMsgActivity.class);

        // Call startActivity() outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
        if (!(context instanceof Activity)) {
            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Add extras to the bundle
        result.putExtra(ARG_PushMsgBean, pushMsgBean);

        return result;
    }

    public static void start(final Context context, final String url) {
        // Wraps a bare URL as class 10001 with empty alert text, so the presenter opens it as an
        // app page and shows no dialog.
        PushMsgBean lPushMsgBean = new PushMsgBean(10001, url, "");
        context.startActivity(getIntent(context, lPushMsgBean));
    }

    private KeyguardManager mKeyguardManager = null;
    private PowerManager mPm;
    private KeyguardManager.KeyguardLock mKeyguardLock = null;
    private PowerManager.WakeLock mWakeLock;
    /**
     * The false branch needs both locks from an earlier true call, or it throws on null; onDestroy
     * does its own null-checked release instead.
     */
    private void wakeAndUnlock(boolean wake)
    {
        if(wake)
        {
            //点亮屏幕
            mPm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Acquired with no timeout, so it holds the screen bright until onDestroy releases it.
            mWakeLock = mPm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            mWakeLock.acquire();
            //释放
            mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
            mKeyguardLock.disableKeyguard();
        }
        else
        {
            mKeyguardLock.reenableKeyguard();
            mWakeLock.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wakeAndUnlock(true);

        //解锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //锁屏时显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The extra must be present: a null bean makes the mark-read call throw, which is caught
        // below, but startHandling1 would then fail on it.
        PushMsgBean lPushMsgBean = (PushMsgBean) getIntent().getSerializableExtra(ARG_PushMsgBean);
        mPushMsgPresenter = new PushMsgPresenter(lPushMsgBean);
        mPushMsgPresenter.attachView(this);

        // The read-marking is wrapped so a failure there still lets push handling run.
        try {
            //mark as read
            mPushMsgPresenter.getmInboxMsgOperationPresenter().markReadInboxMsg4Jpush(String.valueOf(lPushMsgBean.getClassId()), lPushMsgBean.getMsgId(), lPushMsgBean.getAlertStr());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPushMsgPresenter.startHandling4Jpush();
    }

    /**
     * Builds the dialog once and reuses it with new text; check reruns push handling, while cancel
     * or back finishes the activity.
     */
    public void showPushMsgUi(final String msg) {
        if (mPushMsgDialog == null) {
            mPushMsgDialog = new AlertDialog.Builder(this)
                    .setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(com.welbelia.fun.videoservice.R.string.push_btn_check, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            mPushMsgPresenter.startHandling4Jpush();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(final DialogInterface dialog) {
                            finish();
                        }
                    })
                    .create();
        }
        mPushMsgDialog.setMessage(msg);
        mPushMsgDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Both locks exist only if wakeAndUnlock(true) ran, hence the null checks.
        if (mWakeLock != null)
        {
            mWakeLock.release();
        }
        if (mKeyguardLock != null)
        {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDestroy();
        mPushMsgPresenter.detachView(false);
    }

    @Override
    public void closePage() {
        finish();
    }
}
