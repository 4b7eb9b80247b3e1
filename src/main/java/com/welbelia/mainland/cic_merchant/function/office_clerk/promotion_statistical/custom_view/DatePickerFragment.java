/*
 * Shows a date-picker dialog whose selectable range is set relative to the current moment, and
 * reports the picked date back as a year plus two-digit month and day strings. Callers build it
 * with newInstance, which packs the initial date and two day offsets into the fragment arguments.
 * onCreateDialog reads them back, seeds the dialog from the initial date, limits its range and
 * registers this fragment as the dialog's listener. onDateSet then pads the picked values and
 * forwards them to the listener given through setOnDateSetListener, if one is set.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical.custom_view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.welbelia.mainland.cic_merchant.R;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static final String EXTRA_DATE = "datePickerExtraDate";
    public static final String EXTRA_MIN_DATE = "datePickerExtraMInDate";
    public static final String EXTRA_MAX_DATE = "datePickerExtraMaxDate";
    /**
     * Optional; when it is null the picked date is dropped without notice.
     */
    private OnDateSetListener mOnDateSetListener;
    private Date mDate;

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        mOnDateSetListener = onDateSetListener;
    }

    /**
     * minDate and maxDate are day offsets from now, not dates: for example -30 and 0 allow picking
     * from thirty days ago up to today.
     */
    public static DatePickerFragment newInstance(Date date, int minDate, int maxDate) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATE, date);
        args.putInt(EXTRA_MIN_DATE, minDate);
        args.putInt(EXTRA_MAX_DATE, maxDate);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        mDate = (Date) getArguments().getSerializable(EXTRA_DATE);
        int minDate = getArguments().getInt(EXTRA_MIN_DATE);
        int maxDate = getArguments().getInt(EXTRA_MAX_DATE);
        // Both limits come from one captured instant, so they share its time of day; an offset of
        // 0 puts that limit at the current moment.
        DateTime now = DateTime.now();
        DateTime minDateTime = now.plusDays(minDate);

        DateTime maxDateTime = now.plusDays(maxDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // In Date class January is 0, this means that the data is already the data that we're going to set.
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(minDateTime.getMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDateTime.getMillis());
        datePickerDialog.setTitle(getString(R.string.select_date));
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so month + 1 is the calendar month; month below 9
        // means months 1 to 9, which get a leading zero, e.g. 2 becomes "03" while 10 becomes
        // "11".
        if (month < 9){
            String monthStr = "0" + (month + 1);
            String dayStr = dayFormat(dayOfMonth);
            if (mOnDateSetListener != null) {
                mOnDateSetListener.onDateSet(year, monthStr, dayStr);
            }
        }else {
            String monthStr = "" + (month + 1);
            String dayStr = dayFormat(dayOfMonth);
            if (mOnDateSetListener != null) {
                mOnDateSetListener.onDateSet(year, monthStr, dayStr);
            }
        }

    }
    /**
     * Pads days 1 to 9 to two digits, e.g. 7 becomes "07" and 12 stays "12".
     */
    private String dayFormat(int day){
        String result = "";
        if (day <= 9){
            result = "0" + day;
        }else {
            result = "" + day;
        }
        return result;
    }

    /**
     * Month arrives 1-based and, like day, always as a two-digit string.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, String month, String day);
    }
}
