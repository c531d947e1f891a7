package com.melsavio.credits.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates in China time (GMT+08:00), as the server and the date pickers use. */
public class TimeUtils {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    public static Date getDate() {
        return new Date();
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /** yyyyMMdd, e.g. "20240305". */
    public static String getOKStr(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setTimeZone(ZONE);
        return format.format(date);
    }

    /** Server date yyyyMMdd shown as yyyy-MM-dd; other text is returned unchanged. */
    public static String getOKDate(String date) {
        if (date == null || date.length() != 8) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.setTime(date);
        return calendar.get(field);
    }
}
