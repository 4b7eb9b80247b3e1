package com.welbelia.mainland.publibs.helper;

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

    /** "2016-05-04T13:20:00" gives "2016-05-04"; text that is not a time is returned as given. */
    public static String Date_Transform(String serverTime) {
        DateTime time = parse(serverTime);
        return time == null ? serverTime : time.toString("yyyy-MM-dd");
    }

    /** "2016-05-04T13:20:00" gives "2016-05-04 13:20"; text that is not a time is returned as given. */
    public static String Date_Transform_ToDateTime(String serverTime) {
        DateTime time = parse(serverTime);
        return time == null ? serverTime : time.toString("yyyy-MM-dd HH:mm");
    }

    private static DateTime parse(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return null;
        }
        try {
            return ISODateTimeFormat.dateTimeParser().parseDateTime(serverTime.trim());
        } catch (IllegalArgumentException e) {
            try {
                return SPACED.parseDateTime(serverTime.trim());
            } catch (IllegalArgumentException e1) {
                return null;
            }
        }
    }
}
