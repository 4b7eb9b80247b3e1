/*
 * Opens the dial screen with the trimmed number after tel: and does not place the call.
 */
package com.welbelia.utils.resource;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer with a phone number filled in.
 */
public class PhoneHelper {

    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent lIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(lIntent);
        } catch (ActivityNotFoundException e) {
            // If no dialer is installed, the failure is only logged.
            L.e("PhoneHelper", "no dialer: " + e.getMessage());
        }
    }
}
