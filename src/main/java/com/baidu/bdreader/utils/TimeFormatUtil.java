package com.baidu.bdreader.utils;

import android.content.Context;

import com.baidu.bdreader.tts.utils.Utils;

/**
 * How long ago a note or bookmark was made.
 */
public class TimeFormatUtil {

    public static String getTimeStamp(Context context, long time) {
        return Utils.getTimeStamp(time);
    }
}
