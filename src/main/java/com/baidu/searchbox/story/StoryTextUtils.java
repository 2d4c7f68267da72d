/*
 * Static string helpers that split '#'- and '|'-delimited text and format a seconds timestamp as a
 * date.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StoryTextUtils {

    private static final String format = "yyyy-MM-dd";
    /**
     * @param str 格式  xxxxxx#xxx|xxxxx|xx。
     */
    public static String[] getSegments(String str) {
        // Everything after the first '#' is split on '|'; for example "ab#1|2|3" gives
        // ["1","2","3"], and a string without '#' gives null. str must be non-null.
        int index = str.indexOf("#");
        if (index == -1) return null;
        String suffix = str.substring(index + 1);
        return suffix.split("[|]");
    }

    /**
     * @param str 格式  xxx|xxx。
     */
    public static String getPrefix(String str) {
        if (TextUtils.isEmpty(str)) return null;
        // Only exactly two '|' segments count: "a|b" gives "a", while "a" or "a|b|c" gives null.
        String[] segs = str.split("[|]");
        if (segs.length == 2) return segs[0];
        return null;
    }


    /**
     * Takes seconds since the epoch, scales them to milliseconds and formats year-month-day in the
     * default time zone.
     */
    private static String formatDate(long seconds) {
        DateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(seconds * 1000));
    }

    public static String buildText(String first, String second, String third, String fourth) {
        return null;
    }
}
