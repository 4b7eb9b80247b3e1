/*
 * Hosts the offline notice. start opens the activity with the logout time as an extra. After the
 * views are bound, the window is made non-modal and set to watch outside touches, and then
 * ReLoginDialog is shown with that time. Touching outside or pressing back clears the dialog
 * singleton and PersonalCenter's dialog flag, and an outside touch also finishes the activity.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.welbelia.mainland.cic_merchant.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(resName = "waiting_merchant_activity")
public class ReLoginActivity extends BaseActivity {

    /**
     * Intent extra key for the logout time; start writes it and AfterViews reads it.
     */
    public static String LOGOUTTIME = "logoutTime";

    public static void start(Context context, String logoutTime) {
        Intent intent = new Intent(context, ReLoginActivity_.class)
                .putExtra(LOGOUTTIME, logoutTime);
        // a non-activity context (e.g. the application) needs a new task
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @AfterViews
    void AfterViews() {
        // Both flags are needed for onTouchEvent to receive ACTION_OUTSIDE. The non-touch-modal
        // flag lets touches outside the window pass through, and the watch-outside flag reports
        // them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        ReLoginDialog.getInstance(this,getIntent().getStringExtra(LOGOUTTIME));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            ReLoginDialog._instance = null;
            PersonalCenter.getInstance().setDialogShow(false);
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
        ReLoginDialog._instance = null;
        PersonalCenter.getInstance().setDialogShow(false);
    }
}
