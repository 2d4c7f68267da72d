package com.baidu.bdreader.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Parsing, digest and time helpers of the reader.
 */
public class StringUtils {

    private static final long ONE_MINUTE = 60 * 1000L;

    /**
     * The number in str, or defValue when str is not one.
     */
    public static float str2Float(String str, float defValue) {
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defValue;
        }
    }

    /**
     * Whether the two times lie less than a minute apart.
     */
    public static boolean betweenOneMins(long time1, long time2) {
        return Math.abs(time2 - time1) < ONE_MINUTE;
    }

    /**
     * The MD5 of str's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The items' strings joined with separator between them.
     */
    public static String join(Object[] items, char separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * The number in str, or 0 when str is not one.
     */
    public static int str2Int(String str) {
        return str2Int(str, 0);
    }

    public static int str2Int(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defValue;
        }
    }

    /** The time in the given pattern, e.g. "HH:mm". */
    public static String getFormatDate(String pattern, long timeMillis) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(timeMillis));
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatSecond(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }
}
