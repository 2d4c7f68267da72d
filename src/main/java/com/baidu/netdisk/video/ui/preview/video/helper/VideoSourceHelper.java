/*
 * Steps through a playlist held as a cursor inside a VideoSource, turning the row at the current
 * offset into a NormalVideoSource for the player. It also looks up the best locally cached stream
 * for a link. setData must come first, and setIndex and moveAndGetSource change startOffset on
 * that shared VideoSource object. Cursor moves and the close in clear are serialised on this
 * helper's lock. Each step is written to the UBC logger when one was given.
 */
package com.baidu.netdisk.video.ui.preview.video.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.ui.preview.OpenVideoFileHelper;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

public class VideoSourceHelper {

    private static final String TAG = "VideoSourceHelper";

    private VideoSource mMediaSourceInfo;

    private NormalVideoSource currentSource;

    private VideoUbcLog mVideoUbcLogger;

    // 分辨率优先级：1080P > 720P > 480P > 360P
    private final VideoPlayerConstants.VideoPlayResolution[] resolutions = {
        VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P,
        VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P,
        VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P,
        VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P
    };

    private String mTaskId = "";
    public VideoSourceHelper(VideoUbcLog mVideoUbcLogger){
        this.mVideoUbcLogger = mVideoUbcLogger;
    }

    public void setData(VideoSource mediaSourceInfo){
        Logger2.d(TAG, "setData setData:" + mediaSourceInfo.toString());
        mMediaSourceInfo = mediaSourceInfo;
    }

    public void setIndex(int index){
        if(mMediaSourceInfo == null){
            return;
        }
        // Only the offset changes here; the cursor moves when moveAndGetSource(false) next loads
        // this row.
        mMediaSourceInfo.startOffset = index;
        printUbcLog("index:" + index,"");
    }

    public int getIndex(){
        if(mMediaSourceInfo == null){
            return 0;
        }
        return mMediaSourceInfo.startOffset;
    }

    /**
     * false reloads the row at the current offset, while true advances first. The increment is
     * kept even when the result is null: with 3 rows at offset 2, a next call sets offset 3 and
     * returns null.
     */
    public NormalVideoSource moveAndGetSource(boolean isNext){
        printUbcLog("isNext:" + isNext,"");

        if(mMediaSourceInfo == null || mMediaSourceInfo.mCursor == null){
            return null;
        }

        if(isNext){
            mMediaSourceInfo.startOffset ++;
        }
        if(mMediaSourceInfo.startOffset >= 0 && !mMediaSourceInfo.mCursor.isClosed()
                && mMediaSourceInfo.startOffset < mMediaSourceInfo.mCursor.getCount()){
            // Shares this lock with clear, so the cursor is not closed during the move.
            synchronized (this) {
                mMediaSourceInfo.mCursor.moveToPosition(mMediaSourceInfo.startOffset);
            }
            // currentSource is replaced on every in-range call, and is set to null when parsing
            // yields nothing.
            currentSource = OpenVideoFileHelper.parserNormalVideoSource(mMediaSourceInfo);
            if(currentSource != null) {
                currentSource.setLogger(mVideoUbcLogger);
            }

            printUbcLog("mCurrNormalVideoSource:" + currentSource,"source type:" + mMediaSourceInfo.sortOrder);
            return currentSource;
        }
        printUbcLog("return null" + isNext, "");
        return null;
    }

    /**
     * Needs setData first. Without cloudFiles, the cursor's own position decides; with them,
     * offset 2 in a 3-item list counts as last.
     */
    public boolean isLast() {
        if (mMediaSourceInfo.cloudFiles == null) {
            return mMediaSourceInfo.mCursor.isLast();
        } else {
            return mMediaSourceInfo.startOffset == mMediaSourceInfo.cloudFiles.size() - 1;
        }
    }

    public boolean isOnlyOne(){
        return mMediaSourceInfo.mCursor.getCount() == 1;
    }

    public NormalVideoSource getCurrentSource() {
        return currentSource;
    }

    /**
     * The cursor is closed but mMediaSourceInfo is kept, so later moveAndGetSource calls see a
     * closed cursor and return null.
     */
    public void clear() {
        if (mMediaSourceInfo != null && mMediaSourceInfo.mCursor != null) {
            synchronized (this) {
                CursorUtils.closeCursor(mMediaSourceInfo.mCursor);
            }
        }

    }

    public VideoSource getMediaSourceInfo() {
        return mMediaSourceInfo;
    }

    private void printUbcLog(String subMsg,String configMsg){
        if(mVideoUbcLogger == null){
            return;
        }
        mVideoUbcLogger.writeUbcLog(1,subMsg + " , " + configMsg );
    }

    /**
     * 查找第一个可用的分辨率
     * @param videoLink 视频链接
     * @return 包含最佳分辨率类型和对应路径的Pair，如果没有可用分辨率则返回null
     */
    public Pair<VideoPlayerConstants.VideoPlayResolution, String> findFirstAvailableResolution(String videoLink) {
        // Example: when 1080P has no valid m3u8 but the 720P ts check passes, the result is the
        // 720P pair holding the value of getM3u8Md5.
        for (VideoPlayerConstants.VideoPlayResolution resolution : resolutions) {
            String path = getCachedPathForResolution(videoLink, resolution);
            if (path != null && !TextUtils.isEmpty(path)) {
                return new Pair<>(resolution, path);
            }
        }
        return null;
    }

    /**
     * 根据分辨率获取缓存路径。
     *
     * @param videoLink 视频链接（用于定位缓存文件）。
     * @param resolution 视频播放分辨率（360P/480P/720P/1080P）。
     * @return 对应分辨率的缓存路径，如果未缓存则返回 null。
     */
    public String getCachedPathForResolution(String videoLink, VideoPlayerConstants.VideoPlayResolution resolution) {
        // Each case pairs one VideoCacheManager check with one getter. A failed check, or a
        // resolution not listed here, falls through to null.
        switch (resolution) {
            case RESOLUTION_1080P:
                if (VideoCacheManager.getInstance().isM3u8Valid(videoLink)) {
                    return VideoCacheManager.getInstance().getM3u8Url(videoLink);
                }
                break;
            case RESOLUTION_720P:
                if (VideoCacheManager.getInstance().isTsCached(videoLink)) {
                    return VideoCacheManager.getInstance().getM3u8Md5(videoLink);
                }
                break;
            case RESOLUTION_480P:
                if (VideoCacheManager.getInstance().isTsValid(videoLink)) {
                    return VideoCacheManager.getInstance().getTsPath(videoLink);
                }
                break;
            case RESOLUTION_360P:
                if (VideoCacheManager.getInstance().isTsComplete(videoLink)) {
                    return VideoCacheManager.getInstance().getTsUrl(videoLink);
                }
                break;
        }
        return null;
    }
}
