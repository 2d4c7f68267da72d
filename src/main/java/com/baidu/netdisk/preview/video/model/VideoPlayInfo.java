package com.baidu.netdisk.preview.video.model;

/**
 * A video's playback info as the quality switch and play history read it: its address, whether
 * it plays the downloaded 1080 m3u8, and what it is.
 */
public class VideoPlayInfo {

    private String playUrl;
    private boolean use1080M3u8;
    private String serverPath;
    private String title;
    private String md5;
    private SubtitleInfo pauseSubtitle;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setUse1080M3u8(boolean use1080M3u8) {
        this.use1080M3u8 = use1080M3u8;
    }

    public String getServerPath() {
        return serverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }

    public SubtitleInfo getPauseSubtitle() {
        return pauseSubtitle;
    }
}
