/*
 * Shows a fading splash image, then sends the user on. A launcher start while the app's task
 * already has activities calls dealOrderMessage and closes at once. Otherwise the
 * AppConfiguration.isShowGuidancePage flag chooses between two timed paths: the guidance page
 * after 2 seconds, or a background thread that sleeps 3 seconds and posts message 0 to mHandler,
 * which opens login on first install or MainActivity otherwise. Each path frees the splash bitmap
 * and finishes the activity.
 */
package com.welbelia.mainland.cic_merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.GuidancePageActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.mainland.cic_merchant.common.utils.BitmapUtil;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onStart() {
        super.onStart();
    }

    private Handler mHandler;

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the app as started in AppConfiguration before any routing.
        AppConfiguration.setIs_start(true);
        setContentView(R.layout.activity_start);
        // When isTaskRoot is false, this activity sits on top of an existing task; a MAIN/LAUNCHER
        // intent is then treated as a relaunch from the launcher, and the splash is skipped.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    dealOrderMessage();
                    finish();
                    return;
                }
            }
        }
        final ImageView lImageView = (ImageView) findViewById(R.id.splash_image);
        // Each routing path clears the ImageView before recycling this bitmap, so the view never
        // draws a recycled bitmap.
        final Bitmap readBitMap = BitmapUtil.readBitMapFromResource(this, R.drawable.splash, 0, 0);
        lImageView.setImageBitmap(readBitMap);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.alpha);
        lImageView.setAnimation(animation);
        // Guidance path: after 2 s, open the guidance page if AppConfiguration requests it and the
        // user has not left this screen (back, or a destroy). The check below takes the other
        // branch, so only one path runs while the flag stays unchanged.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                final AppConfiguration lInstance = AppConfiguration.getInstance();
                if (lInstance.isShowGuidancePage() && !isFinishing() && !isDestroyed()) {
                    lImageView.setImageBitmap(null);
                    readBitMap.recycle();
                    GuidancePageActivity.start(SplashActivity.this);
                    finish();
                }
            }
        }, 2000);
        if (!AppConfiguration.getInstance().isShowGuidancePage()) {
            // Created here on the main thread, so handleMessage runs there even though the worker
            // thread sends the message.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Once the user has left this screen (back, or a destroy) nothing is routed.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    switch (msg.what) {
                        case 0:
                            lImageView.setImageBitmap(null);
                            readBitMap.recycle();
                            // On first install: saves the password flag as true, records the first
                            // install so the next launch skips this branch, and opens login.
                            if (MerchantSharePreferences.isFirstInstall(SplashActivity.this)) {
                                MerchantSharePreferences.savePassword(SplashActivity.this.getApplicationContext(), true);
                                MerchantSharePreferences.saveFirstInstall(SplashActivity.this.getApplicationContext());
                                LoginActivity.start(SplashActivity.this);
                            } else {
                                Intent intent = getIntent();
                                // URI data on the launching intent is passed on to MainActivity;
                                // without it, the overload that takes no data is used.
                                if (intent != null && intent.getData() != null) {
                                    MainActivity.start(SplashActivity.this, 2, intent.getData());
                                } else {
                                    MainActivity.start(SplashActivity.this, 2);
                                }
                            }
                            finish();
                            break;
                    }
                }
            };
            // If the sleep is interrupted, the stack trace is printed and no message is sent, so
            // this path routes nowhere.
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(3000);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }


    }

    /**
     * Called only from the relaunch branch of onCreate, just before finish.
     */
    public void dealOrderMessage() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("SplashActivity", "SplashActivity onDestroy");

    }

}
