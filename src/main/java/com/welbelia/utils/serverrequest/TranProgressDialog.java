package com.welbelia.utils.serverrequest;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog a ServerRequest shows while its call runs.
 */
public class TranProgressDialog extends ProgressDialog {

    public TranProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }
}
