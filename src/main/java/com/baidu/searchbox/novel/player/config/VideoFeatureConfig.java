/*
 * Static holder of video feature switches and device score values read by the player. The debug
 * flag is loaded once at class load, and only when the player config reports a debug build;
 * otherwise it stays false.
 */
package com.baidu.searchbox.novel.player.config;

import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novelplayer.PlayerConfig;

public class VideoFeatureConfig {
    public static final String CLARITY_KEY = "video_clarity_Android";
    public static final String SR_KEY = "video_sr_Android";
    public static final String LOW_DEVICE_SCORE_KEY = "video_low_device_score_android";
    private static boolean clarityChecked;
    private static boolean clarityEnabled;
    private static int clarityLevel;
    private static boolean debugFlag = false;
    private static int deviceScore = 0;
    private static float deviceScoreRatio = 0.0f;

    static {
        if (PlayerConfig.isDebug()) {
            debugFlag = ContinueBarUtils.getDebugFlag();
        }
    }

    /**
     * The first call records that the check ran and caches false; later calls return the cached
     * value.
     */
    public static boolean isClarityEnabled() {
        if (!clarityChecked) {
            clarityEnabled = false;
            clarityChecked = true;
        }
        return clarityEnabled;
    }


    public static int getClarityLevel() {
        return clarityLevel;
    }

    public static boolean isDebugFlag() {
        return debugFlag;
    }

    public static int getDeviceScore() {
        return deviceScore;
    }


    public static float getDeviceScoreRatio() {
        return deviceScoreRatio;
    }

}
