/*
 * Formats values for display. A last-modified time becomes a relative phrase or a date, and a byte
 * count becomes megabytes with two decimals, both using string resources from the application
 * context.
 */
package com.baidu.bdreader.tts.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.baidu.bdreader.R;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    private static final String STR_DATEFORMAT = "yyyy-MM-dd";

    /**
     * Shared canvas whose draw filter clears the dither flag and sets bitmap filtering on every
     * paint drawn through it.
     */
    private static Canvas sCanvas = new Canvas();
    static {
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * 根据给定的时间参数，返回相应的时间戳字符串。<br/>
     * 目前精确到天数。
     *
     * @param last_modify_datetime 时间参数
     * @return 时间戳字符串
     */
    public static String getTimeStamp(long last_modify_datetime) {
        Date modify_date = new Date(last_modify_datetime);
        // Whole minutes elapsed since the given time. A time in the future gives a negative value
        // and so reads as "now".
        long delta = Math.round((System.currentTimeMillis() - (modify_date).getTime()) / 60000);
        if (delta < 1L) {
            return BaseApplication.mContext.getResources().getString(R.string.reader_bookmark_at_now);
        }
        if (delta < 60L) {
            return BaseApplication.mContext.getResources().getString(R.string.reader_bookmark_at_minutes, (int)delta);
        }
        // Between one hour and one day, minutes become whole hours, so 150 minutes shows as 2
        // hours. Anything older falls through to the date pattern from resources.
        if (delta < 24 * 60L) {
            delta = delta / 60L;
            return BaseApplication.mContext.getResources().getString(R.string.reader_bookmark_at_hours, (int)delta);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(BaseApplication.mContext.getResources().getString(R.string.reader_bookmark_at_date));
        return sdf.format(modify_date);
    }

    public static String getFileSizeStr(long len) {
        // Divides bytes by 1024*1024, so 4120903 becomes "3.93" before the unit is appended.
        StringBuilder sb = new StringBuilder(String.format("%.2f", len / (1024f * 1024f)));
        sb.append(BaseApplication.mContext.getString(R.string.size_mb));
        return sb.toString();
    }
}
