package com.welbelia.utils.helper;

import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Turns the server's time text ("2016-05-04T13:20:00" or "2016-05-04 13:20:00") into display text.
 */
public class Helper_Date {

    private static final DateTimeFormatter SPACED = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * "2016-05-04T13:20:00" gives "2016-05-04 13:20"; text that is not a time is returned as given.
     */
    public static String Date_Transform_ToDateTime(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return serverTime;
        }
        DateTime lTime;
        try {
            lTime = ISODateTimeFormat.dateTimeParser().parseDateTime(serverTime.trim());
        } catch (IllegalArgumentException e) {
            try {
                lTime = SPACED.parseDateTime(serverTime.trim());
            } catch (IllegalArgumentException e1) {
                return serverTime;
            }
        }
        return lTime.toString("yyyy-MM-dd HH:mm");
    }
}
