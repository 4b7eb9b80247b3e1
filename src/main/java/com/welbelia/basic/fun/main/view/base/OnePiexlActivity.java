/*
 * Invisible one-pixel helper screen that opens a tapped notification. It reads a JSON payload from
 * the intent data string, or failing that from the "JMessageExtra" extra. From the nested extras
 * object it takes msgID and classID. When both are present and msgID does not contain the
 * call-invite address, it saves a PushMsgBean, opens MainActivity by route, and posts a sticky
 * PUSH_MSG message; MainActivity's handler then opens the saved message. The screen finishes on
 * every path.
 */
package com.welbelia.basic.fun.main.view.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.newbase.AppBaseActivity;
import com.welbelia.fun.videoservice.other.PushMsgBeanUtils;
import com.welbelia.fun.videoservice.other.model.bean.Jump;
import com.welbelia.fun.videoservice.other.model.bean.StartVideoAutoUnlockMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析推送消息的辅助界面
 */
public class OnePiexlActivity extends AppBaseActivity {
    private static final String TITLE = "n_title";

    private static final String CONTENT = "n_content";

    private static final String KEY_MSGID = "msgID";

    private static final String KEY_EXTRAS = "n_extras";

    private static final String CLASS_S = "classID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        // The window shrinks to 1x1 at the top-left, so nothing visible flashes while parsing
        // runs.
        window.setAttributes(params);

        checkScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击时，解析Action，因为可能是跳转地址或者URL
     */
    private void checkScreen() {
        Log.d("OnePiexlActivity----" + "Log", "用户点击打开了通知");

        // 获取启动时传递过来的参数 从跳转scheme获取值
        String notificationContent = (getIntent().getData() == null)
                ? null : getIntent().getData().toString();
        // 从extra中获取的
        if (TextUtils.isEmpty(notificationContent) && getIntent().getExtras() != null) {
            // The extra is used only when the data Uri is absent or gives an empty string.
            notificationContent = getIntent().getExtras().getString("JMessageExtra");
        }
        // With nothing to parse, the page closes and the method returns.
        if (TextUtils.isEmpty(notificationContent)) {
            finish();
            return;
        }

        try {
            // 获取我想要的值
            JSONObject jsonObject = new JSONObject(notificationContent);
            // optString returns "" for a missing key. If n_extras is absent, new JSONObject("")
            // below throws JSONException, which is logged, and the page then finishes.
            String n_extras = jsonObject.optString(KEY_EXTRAS);
            String n_title = jsonObject.optString(TITLE);
            String n_content = jsonObject.optString(CONTENT);
            //获取想要的key值msgID
            JSONObject extrasJson = new JSONObject(n_extras);
            String mgID = extrasJson.optString(KEY_MSGID);
            String classID = extrasJson.optString(CLASS_S);

            // Both IDs are required; with either one empty nothing is stored or posted.
            if (!TextUtils.isEmpty(classID) && !TextUtils.isEmpty(mgID)) {
                if (TextUtils.isEmpty(n_content)) {
                    n_content = "";
                }
                // classID must parse as an int, e.g. "12" becomes 12. A missing n_content is
                // replaced by "".
                PushMsgBean bean = new PushMsgBean(Integer.valueOf(classID), mgID, n_content);

                // Messages whose msgID contains the call-invite address skip storing, routing and
                // posting; the page still finishes below.
                if(!mgID.contains("App://com.welbelia.local/Intercom/PeerCallInvaite")
                        && !mgID.contains("App://com.welbelia.local/Intercom/PeerCallInvaite")){

                    // Stored before the post, because MainActivity's PUSH_MSG handler reads the
                    // bean back from PushMsgBeanUtils.
                    PushMsgBeanUtils.getInstance().setlPushMsgBean(bean);

                    ARouter.getInstance().build("/hongkongCommon/MainActivity").navigation();

                    // Sticky so that a MainActivity registering after this call, such as the one
                    // just opened by the route, still receives the message.
                    EventBus.getDefault().postSticky(new StartVideoAutoUnlockMessage(Jump.PUSH_MSG));

                    Log.d("OnePiexlActivity----" + "Log", "用户点击打开了通知  PUSH_MSG");
                }

            }
        } catch (JSONException e) {
            // A parse failure is only logged; control still falls through to finish().
            Log.w("OnePiexlActivity----" + "Log", "parse notification error");
        }
        finish();
    }
}
