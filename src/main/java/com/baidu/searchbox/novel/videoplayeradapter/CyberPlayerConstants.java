/*
 * Holds player info codes and a scaling mode value as mutable static ints, and forwards playback
 * event logs to CyberPlayerManager.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

import com.baidu.novel.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.searchbox.novel.video.videoplayer.utils.PlayerLogUtils;

public class CyberPlayerConstants {
    public static int MEDIA_INFO_START_PLAY = 10012;
    public static int MEDIA_INFO_FIRST_DISP_INTERVAL = 904;
    public static int MEDIA_INFO_BUFFERING_START = 701;
    public static int MEDIA_INFO_BUFFERING_END = 702;
    public static int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    public static void logEvent(String eventName, int position, String url) {
        // Passes the event name, the user agent from PlayerLogUtils, the position and the url,
        // with null in the two remaining slots.
        CyberPlayerManager.___14(eventName, PlayerLogUtils.getUserAgent(), null, position, null, url);
    }
}
