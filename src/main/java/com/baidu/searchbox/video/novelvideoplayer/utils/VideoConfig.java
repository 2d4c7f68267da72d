/*
 * Static shared progress percentage starting at 0, with MAX_PERCENT fixed at 100.
 */
package com.baidu.searchbox.video.novelvideoplayer.utils;

/**
 * Description : 短视频配置类
 */

public class VideoConfig {
    public static int lastPercent = 0;
    public static final int MAX_PERCENT = 100;
}
