/*
 * A TimePickerDialog that remembers the last title set on it and applies it again after each time
 * change. Whatever the parent's onTimeChanged did to the title, the stored title wins.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical.custom_view;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time dialog of the statistics page; the title set on it stays when the time changes.
 */
public class CustomTimePickerDialog extends TimePickerDialog {
    private CharSequence mTitle;

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resource titles go through the text overload, so they are remembered too.
        setTitle(getContext().getText(titleId));
    }

    @Override
    public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        // When no title was ever set, the parent's behaviour is left as it is.
        if (mTitle != null) {
            super.setTitle(mTitle);
        }
    }
}
