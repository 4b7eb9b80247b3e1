/*
 * Opens as its own activity with the link in the intent data, reads three query parameters into an
 * AlertDialog, and finishes once the dialog goes away.
 */
package com.welbelia.fun.appPage.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;

/**
 * Shows the message of an App://.../common/showLocalDialog URI (query title, message,
 * positiveBtnText) as a dialog over the current screen; closing the dialog closes the page.
 */
public class LocalDialogMsgActivity extends CaBaseActivity {

    public static final String PARAMETER_title = "title";
    public static final String PARAMETER_message = "message";
    public static final String PARAMETER_positiveBtnText = "positiveBtnText";

    public static void start(Context context, Uri uri) {
        Intent starter = new Intent(context, LocalDialogMsgActivity.class);
        starter.setData(uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // getQueryParameter throws on opaque URIs such as "mailto:x", so those, like a missing
        // URI, end the page at once.
        if (uri == null || uri.isOpaque()) {
            finish();
            return;
        }
        String positive = uri.getQueryParameter(PARAMETER_positiveBtnText);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(uri.getQueryParameter(PARAMETER_title))
                .setMessage(uri.getQueryParameter(PARAMETER_message))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Finishing here covers both the button and cancelling, so the empty page
                        // never stays behind the closed dialog.
                        finish();
                    }
                });
        // The null listener lets the button simply dismiss, and missing or empty text falls back
        // to the system's OK label.
        if (TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setPositiveButton(positive, null);
        }
        showDialog(builder);
    }
}
