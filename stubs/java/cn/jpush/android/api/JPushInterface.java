// Stand-in for the JPush SDK (no JPush service here): keeps a per-install registration id, the stopped flag and the alias on the device only; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static boolean sDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Registers this install: the first call makes the registration id that later calls return. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", null) == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder id = new StringBuilder();
            for (byte b : bytes) {
                id.append(String.format("%02x", b));
            }
            prefs.edit().putString("registration_id", id.toString()).apply();
        }
        log("init, registration id " + getRegistrationID(context));
    }

    /** Empty until init has run once on this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        log("stopPush");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        log("resumePush");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        log("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        log("deleteAlias " + sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
        log("cleanTags " + sequence);
    }
}
