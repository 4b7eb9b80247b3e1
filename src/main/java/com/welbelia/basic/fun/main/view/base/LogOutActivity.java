/*
 * Invisible helper screen that shrinks its window to one pixel at the top-left corner. It posts a
 * FiNISH StartVideoAutoUnlockMessage, opens MainActivity by its route path, and finishes itself,
 * all within onCreate. The other lifecycle overrides only log.
 */
package com.welbelia.basic.fun.main.view.base;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.newbase.AppBaseActivity;
import com.welbelia.fun.videoservice.other.model.bean.Jump;
import com.welbelia.fun.videoservice.other.model.bean.StartVideoAutoUnlockMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 一像素的辅助界面，通知停止视频并回到主页面
 */
public class LogOutActivity extends AppBaseActivity {

    public static final String TAG = "MainActivity---2-";

    private static final String KEY_MSGID = "msgID";

    private static final String KEY_EXTRAS = "n_extras";

    private static final String CLASS_S = "classID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // A 1x1 window placed at x=0, y=0 keeps the screen from showing anything visible while the
        // steps below run.
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        // 停止视频播放
        EventBus.getDefault().post(new StartVideoAutoUnlockMessage(Jump.FiNISH));

        // Same path as the @Route on MainActivity, so this opens a new main page after the
        // existing one was told to close.
        ARouter.getInstance().build("/hongkongCommon/MainActivity").navigation();

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

    }
}
