/*
 * Shows short toasts through the application context, and does nothing for a null context or null
 * text.
 */
package com.welbelia.utils.resource;

import android.content.Context;

/**
 * Short toasts from a string or a string resource.
 */
public class Toast {

    public static void Short(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        // Using the application context means the toast does not refer to the calling page.
        android.widget.Toast.makeText(context.getApplicationContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void Short(Context context, int resId) {
        if (context == null) {
            return;
        }
        android.widget.Toast.makeText(context.getApplicationContext(), resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
