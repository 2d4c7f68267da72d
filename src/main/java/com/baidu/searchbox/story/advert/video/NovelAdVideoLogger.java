/*
 * Writes an ad-video event to the player log under the novel_ad_video tag. The text is formatted
 * through NovelAppContext only when player logging is enabled and not disabled, and any exception
 * from initialising the helper or writing is caught and printed.
 */
package com.baidu.searchbox.story.advert.video;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.videoplayeradapter.CyberPlayerConstants;
import com.baidu.searchbox.novel.videoplayeradapter.util.PlayerLogConfig;
import com.baidu.searchbox.novel.videoplayeradapter.util.PlayerLogHelper;

public class NovelAdVideoLogger {
    private static final String AD_VIDEO_TAG = "novel_ad_video";
    /**
     * 200 * 1024 = 204800.
     */
    public static final int LOG_BUFFER_SIZE = 200 * 1024;
    public static void logVideoEvent(String event, int buffersize){
        String finalEvent = !PlayerLogConfig.isDisabled() && PlayerLogConfig.isEnabled() ?
                NovelAppContext.getInstance().formatLogText(event) : event;

        try {
            PlayerLogHelper.init();
            CyberPlayerConstants.logEvent(finalEvent, buffersize, AD_VIDEO_TAG);
        } catch (Exception e){
            NovelLog.printStackTrace(e);
        }
    }
}
