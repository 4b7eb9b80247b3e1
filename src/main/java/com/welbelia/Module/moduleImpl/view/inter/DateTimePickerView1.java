package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Date/time pickers limited to a range; a null bound means no limit.
 */
public interface DateTimePickerView1 {
    Observable<DateTime> showDatePickerUiAction(DateTime dateTimeInit, DateTime minDate, DateTime maxDate);

    Observable<DateTime> showTimePickerUiAction(DateTime dateTimeInit, DateTime minTime, DateTime maxTime);

    Observable<DateTime> showDateTimePickerUiAction(DateTime dateTimeInit, DateTime minDateTime, DateTime maxDateTime);
}
