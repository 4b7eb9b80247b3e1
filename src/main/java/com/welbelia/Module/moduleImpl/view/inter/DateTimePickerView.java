package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Shows date/time pickers; each Observable emits the picked value once, or fails with
 * UserCancelException when the picker is cancelled.
 */
public interface DateTimePickerView {
    Observable<DateTime> showDatePickerUiAction(DateTime dateTimeInit);

    Observable<DateTime> showTimePickerUiAction(DateTime dateTimeInit);

    Observable<DateTime> showDateTimePickerUiAction(DateTime dateTimeInit);

    class UserCancelException extends Exception {
        public UserCancelException() {
            super("user cancelled the picker");
        }
    }
}
