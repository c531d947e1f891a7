package com.melsavio.credits.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates in the device's time zone, as the date pickers give them. */
public class TimeUtils {
    public static Date getDate() {
        return new Date();
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so January would otherwise be 0.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /** yyyyMMdd, e.g. "20240305". */
    public static String getOKStr(Date date) {
        // A new formatter each call, because SimpleDateFormat is not thread-safe. Locale.CHINA
        // keeps ASCII digits whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
    }

    /** Server date yyyyMMdd shown as yyyy-MM-dd; other text is returned unchanged. */
    public static String getOKDate(String date) {
        // Only text of exactly eight characters is reformatted, and its characters are not
        // checked.
        if (date == null || date.length() != 8) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    private static int field(Date date, int field) {
        // Uses the device's default time zone and calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
