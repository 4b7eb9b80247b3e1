/*
 * Shows a time-picker dialog seeded from a given date's hour and minute, and reports the chosen
 * time as two-digit hour and minute strings. newInstance stores the initial date in the fragment
 * arguments; onCreateDialog reads it back and builds a CustomTimePickerDialog with this fragment
 * as its listener, following the device's 24-hour setting. onTimeSet pads the values and forwards
 * them to the listener given through setOnTimeSetListener, if one is set.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical.custom_view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.welbelia.mainland.cic_merchant.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public static final String EXTRA_TIME = "datePickerExtraTime";
    private Date mDate;
    /**
     * Optional; when it is null the chosen time is dropped without notice.
     */
    OnTimeSetListener mOnTimeSetListener;
    public static TimePickerFragment newInstance(Date time) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TIME, time);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener){
        mOnTimeSetListener = onTimeSetListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        mDate = (Date) getArguments().getSerializable(EXTRA_TIME);
        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);
        // HOUR_OF_DAY gives 0 to 23, so the seed hour is the same whether the dialog shows 12-hour
        // or 24-hour format.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(getContext(), this, hour, minute, DateFormat.is24HourFormat(getContext()));
        timePickerDialog.setTitle(R.string.select_date);
        return timePickerDialog;
    }


    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        //分钟 小时十位统一补齐
        if (minute >= 10 && hour >= 10) {
            // Both values already have two digits, so they pass through unchanged.
            if (mOnTimeSetListener != null) {
                mOnTimeSetListener.onTimeSet(Integer.toString(hour), Integer.toString(minute));
            }
        } else {
            // Any value under 10 gets a leading zero, e.g. 9:05 is sent as "09" and "05", while a
            // value that already has two digits is kept.
            String hourString = hour < 10 ? "0" + hour : Integer.toString(hour);
            String minuteString = minute < 10 ? "0" + minute : Integer.toString(minute);
            if (mOnTimeSetListener != null) {
                mOnTimeSetListener.onTimeSet(hourString, minuteString);
            }
        }

    }

    public interface OnTimeSetListener {
        void onTimeSet(String hour, String minute);
    }
}
