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
     * A play position in seconds as hours, minutes and seconds (3723 gives "01:02:03"), the form of
     * a video mark's time.
     */
    public static String formatPosition(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The current time written in the given pattern (the screenshot's "yyyyMMdd-HHmmss").
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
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
