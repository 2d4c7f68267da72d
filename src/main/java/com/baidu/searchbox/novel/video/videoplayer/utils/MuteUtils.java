/*
 * Keeps two separate switches. One is a stored user preference that defaults to false. The other
 * is an in-memory flag that defaults to true and starts over at true in each new process.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

public class MuteUtils {
    private static boolean sAutoMuteEnabled = true;

    public static boolean isAutoMuteSwitchOn() {
        return DiscountInfo.getPreferences().getBoolean("auto_mute_play_video_switch", false);
    }

    public static void setAutoMuteSwitch(boolean on) {
        DiscountInfo.getPreferences().putBoolean("auto_mute_play_video_switch", on);
    }

    public static boolean isAutoMuteEnabled() {
        return sAutoMuteEnabled;
    }

    public static void setAutoMuteEnabled(boolean enabled) {
        sAutoMuteEnabled = enabled;
    }
}
