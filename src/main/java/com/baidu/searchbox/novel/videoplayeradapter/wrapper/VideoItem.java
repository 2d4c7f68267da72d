/*
 * Wraps one BdVideo, creating an empty one when none is given, and forwards length, URL, type and
 * title access to it.
 */
package com.baidu.searchbox.novel.videoplayeradapter.wrapper;

import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;

public class VideoItem {

    private BdVideo video;

    public VideoItem() {
        video = new BdVideo();
    }

    public VideoItem(BdVideo video) {
        this.video = video;
    }

    /**
     * Returns the held instance itself; VideoPlayerWrapper.setVideoList collects these instances.
     */
    public BdVideo getVideo() {
        return video;
    }

    /**
     * The length is a String here, as BdVideo stores it.
     */
    public String getTotalLength() {
        return video.getTotalLength();
    }

    public String getSourceUrl() {
        return video.getSourceUrl();
    }

    public void setPlayUrl(String playUrl) {
        video.setPlayUrl(playUrl);
    }

    public void setTotalLength(String totalLength) {
        video.setTotalLength(totalLength);
    }

    public void setVideoType(String videoType) {
        video.setVideoType(videoType);
    }

    public void setTitle(String title) {
        video.setTitle(title);
    }

    public void setSourceUrl(String sourceUrl) {
        video.setSourceUrl(sourceUrl);
    }
}
