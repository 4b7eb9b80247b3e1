/*
 * Holds, for the whole process, the state of the latest video-call push: the message bean, its id,
 * the channel id and a refuse flag. It also reads and writes a debug flag persisted through
 * MMKVHelper. isUserID ties these together by matching the push's target user against the
 * logged-in user stored in MMKV.
 */
package com.welbelia.fun.videoservice.other;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.welbelia.basic.pub.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.pub.view.newbase.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.google.gson.Gson;

public class PushMsgBeanUtils {

    private String IS_DEBUG = "IS_DEBUG";
    private String IS_DEBUG_VIDEO = "IS_DEBUG_VIDEO";
    /**
     * These are query-parameter names carried in a push message's id. Only ToUserId is read here.
     */
    public static String PARAMETER_channelID = "channelID";
    public static String PARAMETER_sender = "sender";
    public static String PARAMETER_ToUserId = "ToUserId";
    public static String PARAMETER_timeoutTime = "timeoutTime";
    public boolean isRefuse = true;
    public String answerTone = "AnswerTone";

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation makes
     * that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final PushMsgBeanUtils INSTANCE = new PushMsgBeanUtils();
    }

    public String channelID;
    public String msgId;
    private PushMsgBean lPushMsgBean;

    private PushMsgBeanUtils() {
    }

    public static final PushMsgBeanUtils getInstance() {
        return PushMsgBeanUtils.SingletonHolder.INSTANCE;
    }


    /**
     * A null or empty id comes back as the text "null" rather than a null reference.
     */
    public String getMsgId() {
        if (TextUtils.isEmpty(msgId)) {
            return "null";
        }
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public PushMsgBean getlPushMsgBean() {
        return lPushMsgBean;
    }

    public void setlPushMsgBean(PushMsgBean pushMsgBean) {

        lPushMsgBean = pushMsgBean;
        // Every call logs the whole bean as JSON at info level.
        Log.i("setlPushMsgBean","收到消息: "+new Gson().toJson(pushMsgBean));
    }

    public boolean isRefuse() {
        return isRefuse;
    }

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    public String getChannelID() {
        return channelID;
    }

    /**
     * The message id is parsed as a URI. For example, an id ending in "?ToUserId=42" with a stored
     * user id of 42 gives true. A missing parameter, no stored user or no message gives false.
     */
    public boolean isUserID() {
        if (lPushMsgBean == null || TextUtils.isEmpty(lPushMsgBean.getMsgId())) {
            return false;
        }

        String toUserId = Uri.parse(lPushMsgBean.getMsgId()).getQueryParameter(PARAMETER_ToUserId);

        UserBean userBean = MMKVHelper.getUserBean(UserBean.class);
        String userId = userBean != null ? userBean.getUserId() : "";

        L.e("toUserId", "toUserId = " + toUserId, new Object[0]);
        L.e("userId", "userId ==" + userId, new Object[0]);
        if (!TextUtils.isEmpty(toUserId) && !TextUtils.isEmpty(userId)) {
            return toUserId.equals(userId);
        }
        return false;
    }

    public void setDebugMode(Boolean isDebug) {
        // The flag is stored under the pair of keys that getIsDebug reads back.
        MMKVHelper.setObj8Key(IS_DEBUG, IS_DEBUG_VIDEO, isDebug);
    }

    public Boolean getIsDebug(){
        return MMKVHelper.getObj8Key(IS_DEBUG,IS_DEBUG_VIDEO, Boolean.class);
    }
}
