/*
 * Carries the addresses, title, progress, length and origin of a video as strings, with getters
 * and most setters; nothing here parses them. pageUri and videoLocalUri are public and the rest
 * protected, so subclasses and same-package code can also write those fields directly.
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

public class VideoPlayInfo {

    public String pageUri;              // 普通网页地址
    protected String videoWebUri;       // 视频网页地址
    public String videoLocalUri;        // 本地视频文件地址
    protected String mTitle;            // 视频播放标题
    protected String videoProgress;     // 视频播放进度
    protected String videoLength;       // 视频播放长度
    protected String mVideoFrom;        // 视频来源

    /**
     * Neither constructor nor any setter assigns this, so getExt returns null unless a subclass or
     * same-package code sets it; toString leaves it out.
     */
    protected String mExt;


    public VideoPlayInfo(String pageUri, String videoWebUri, String videoLocalUri, String title, String videoProgress, String videoLength, String videoFrom) {
        this.pageUri = pageUri;
        this.videoWebUri = videoWebUri;
        this.videoLocalUri = videoLocalUri;
        this.mTitle = title;
        this.videoProgress = videoProgress;
        this.videoLength = videoLength;
        mVideoFrom = videoFrom;
    }

    /**
     * Delegates to the full constructor with no local file and with progress and length both "0",
     * so such an instance has getVideoLocalUri() null and getVideoLength() "0".
     */
    public VideoPlayInfo(String pageUri, String videoWebUri, String title, String videoFrom) {
        this(pageUri,videoWebUri,null,title,"0","0",videoFrom);
    }


    public String getPageUri() {
        return pageUri;
    }

    public void setPageUri(String pageUri) {
        this.pageUri = pageUri;
    }

    public String getVideoWebUri() {
        return videoWebUri;
    }

    public void setVideoWebUri(String videoWebUri) {
        this.videoWebUri = videoWebUri;
    }

    public String getVideoLocalUri() {
        return videoLocalUri;
    }

    public void setVideoLocalUri(String videoLocalUri) {
        this.videoLocalUri = videoLocalUri;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(String videoProgress) {
        this.videoProgress = videoProgress;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    /**
     * The origin has no setter; after construction it changes only through direct field access.
     */
    public String getVideoFrom() {
        return mVideoFrom;
    }

    public String getExt() {
        return mExt;
    }


    @Override
    public String toString() {
        return "VideoPlayInfo{" +
                "mPageUri='" + pageUri + '\'' +
                ", mVideoWebUri='" + videoWebUri + '\'' +
                ", mVideoLocalUri='" + videoLocalUri + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mVideoProgress='" + videoProgress + '\'' +
                ", mVideoLength='" + videoLength + '\'' +
                ", mVideoFrom='" + mVideoFrom + '\'' +
                '}';
    }
}
