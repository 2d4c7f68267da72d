package com.baidu.netdisk.base.utils;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * Helper for video
 */
public class VideoInfoHelper {

    private static final String TAG = "VideoInfoHelper";

    /** 码率阈值 */
    public static final int BITRATE_THRESHOLD = 800;

    /**
     * 根据文件码率判断是否需要TF视频
     *
     * @param size 文件大小（字节数）
     * @param duration 文件时长，用于计算码率
     * @param tfValue 码率阈值
     * @return 码率超过阈值，或任一参数不大于0时返回true
     */
    public static boolean needTFVideo(long size, long duration, long tfValue) {
        KernelLog.d(TAG, " DBG needTFVideo size:" + size + " duration:" + duration + " tfValue:" + tfValue);
        if (0 >= duration || 0 >= size || 0 >= tfValue) {
            //没有时长或者没有大小或者没有阀值，都按需要执行
            return true;
        }
        // The size in bits is divided by duration, then by 1000, and each division truncates. Size
        // 1,000,000 with duration 10 gives 800, which is not above a threshold of 800.
        long result = (size * 8) / duration / 1000;
        KernelLog.d(TAG, " DBG needTFVideo result:" + result);
        return result > tfValue;
    }
}
