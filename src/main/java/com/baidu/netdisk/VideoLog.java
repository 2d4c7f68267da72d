package com.baidu.netdisk;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * The video and audio players' log: each line goes under its tag, marked with the play task it
 * belongs to when there is one.
 */
public class VideoLog {

    public static void log(String tag, String taskId, String message) {
        KernelLog.d(tag, TextUtils.isEmpty(taskId) ? message : "[" + taskId + "] " + message);
    }
}
