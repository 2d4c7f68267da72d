package com.baidu.netdisk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on millisecond times in the device's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Whether both times fall on the same calendar day.
     */
    /**
     * The current time in milliseconds, the clock the video feedback timer reads.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The device locale's name of a Calendar day of the week (Calendar.SUNDAY ... SATURDAY).
     */
    public static String getDayOfWeekName(int dayOfWeek) {
        return new java.text.DateFormatSymbols().getWeekdays()[dayOfWeek];
    }

    /**
     * The day of a time, as TimeUtils writes dates (2010-11-08).
     */
    public static String formatDate(long time) {
        return TimeUtils.formatDate(time);
    }

    /**
     * The date a text of the given pattern names (the share period dialog's "yyyy年MM月dd日"), null
     * when it names none.
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
