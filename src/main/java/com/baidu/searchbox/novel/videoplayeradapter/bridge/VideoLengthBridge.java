/*
 * Reads the selected video's current and total length as ints from VideoStatistics, unwrapping the
 * series that a VideoPlayerWrapper holds.
 */
package com.baidu.searchbox.novel.videoplayeradapter.bridge;

import com.baidu.searchbox.novel.video.videoplayer.model.VideoStatistics;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

public class VideoLengthBridge {

    /**
     * The wrapper must be non-null; its series is passed on as held.
     */
    public static int getCurrentLength(VideoPlayerWrapper videoSeries) {
        return VideoStatistics.getSelectedCurrentLengthInt(videoSeries.getVideoSeries());
    }

    public static int getTotalLength(VideoPlayerWrapper videoSeries) {
        return VideoStatistics.getSelectedTotalLengthInt(videoSeries.getVideoSeries());
    }
}
