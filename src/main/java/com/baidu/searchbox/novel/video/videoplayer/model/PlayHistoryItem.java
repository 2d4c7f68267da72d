/*
 * Holds one play-history record as mutable fields behind getters and setters, plus helpers that
 * judge it. Play lengths are kept as decimal strings and parsed only when isFinish or
 * isValidRecord runs; md5Hex is a static helper that hashes a url through the MD5 provider.
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

import android.text.TextUtils;

import com.baidu.searchbox.novel.export.IPlayerMD5Utils;

public class PlayHistoryItem {

    public static final String VIDEO_TYPE_MOVIE = "movie";

    public static final String VIDEO_TYPE_TVPLAY = "tvplay";

    public static final String VIDEO_TYPE_TVSHOW = "tvshow";

    public static final String VIDEO_TYPE_CARTOON = "cartoon";

    public static final String VIDEO_TYPE_COMIC = "comic";

    /**
     * The sourceType field starts at 0 like any int field, so a new item reads as
     * SOURCE_TYPE_DEFAULT, not SOURCE_TYPE_UNSET, until it is set.
     */
    public static final int SOURCE_TYPE_UNSET = -1;

    public static final int SOURCE_TYPE_DEFAULT = 0;

    public static final int SOURCE_TYPE_2 = 2;

    public static final int SOURCE_TYPE_3 = 3;

    public static final int SOURCE_TYPE_4 = 4;

    public static final int SOURCE_TYPE_5 = 5;

    /**
     * Starting value for both length strings, so isFinish on a fresh item sees 0 and 0 and returns
     * false instead of throwing.
     */
    private static final String DEFAULT_VALUE = "0";

    private String mId;

    private String mTitle;

    private String mUrl;

    private String playProgress; // 视频播放进度

    private long startPlayTime;

    private int sourceType;

    private String videoCurLength = DEFAULT_VALUE;

    private String videoTotalLength = DEFAULT_VALUE;

    private String vid;

    private String mVideoType;

    private String index;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getVideoCurLength() {
        return videoCurLength;
    }

    public void setVideoCurLength(String videoCurLength) {
        this.videoCurLength = videoCurLength;
    }

    public String getVideoTotalLength() {
        return videoTotalLength;
    }

    public void setVideoTotalLength(String videoTotalLength) {
        this.videoTotalLength = videoTotalLength;
    }

    /**
     * Returns null for a null or empty url; otherwise hashes url.getBytes(), which uses the
     * platform default charset.
     */
    public static String md5Hex(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return IPlayerMD5Utils.PlayerMD5UtilsProvider.getMD5Utils().toMd5(url.getBytes(), false);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoType() {
        return mVideoType;
    }

    public void setVideoType(String videoType) {
        mVideoType = videoType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * True only when current is above zero and equals total: 120 and 120 give true, while 0 and 0
     * or 119 and 120 give false. A null or non-numeric string makes Long.valueOf throw
     * NumberFormatException, which is caught and printed, and the result is false.
     */
    public boolean isFinish() {
        try {
            long c = Long.valueOf(videoCurLength);
            long t = Long.valueOf(videoTotalLength);
            if (c > 0 && c == t) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String toString() {
        return "VideoPlayHistoryItemInfo [mTitle=" + mTitle + ", mUrl=" + mUrl + ", mPlayProgress="
                + playProgress + ", mStartPlayTime=" + startPlayTime + ", mSourceType="
                + sourceType + ", mId=" + mId + ", mVideoCurLength=" + videoCurLength
                + ", mVideoTotalLength=" + videoTotalLength + ", mVid=" + vid + ", mVideoType="
                + mVideoType + ", mIdx=" + index + "]";
    }

    /**
     * Checks run left to right and stop at the first failure: url, title and progress must be
     * non-empty, current length must parse to non-zero, and total must not be exactly the text -1
     * or 0. The current length is parsed outside any try, so a null or non-numeric value throws
     * NumberFormatException to the caller. Current 30 with total 600 passes; total 0 fails.
     */
    public boolean isValidRecord() {
        if (TextUtils.isEmpty(getUrl()) || TextUtils.isEmpty(getTitle()) || TextUtils.isEmpty(getPlayProgress())
                || (Long.valueOf(getVideoCurLength()) == 0l) || TextUtils.equals(getVideoTotalLength(), "-1")
                || TextUtils.equals(getVideoTotalLength(), "0")
                ) {
            return false;
        } else {
            return true;

        }
    }
}
