/*
 * Declares what a shown video can do and report: download at a chosen quality, save, custom
 * operations, statistics, its source type, server path, md5 and fid, the operation list to
 * display, share options, DLNA urls, action bar visibility and a destroy hook. Two nested enums
 * give the source kinds and the operation kinds, and each operation kind carries a lowercase
 * string that getVideoOperationType maps back to its constant.
 */
package com.baidu.netdisk.media.video.source;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.statistics.VideoStatistics;
import com.baidu.netdisk.ui.share.ShareOption;

public interface IVideoOperation {
    /**
     * 下载视频
     */
    void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality quality);

    /**
     * 保存
     */
    void doSaveOperation(Context activity);

    /**
     * 其他操作处理
     */
    boolean doCustomOperation(VideoOperationType operationType);

    VideoStatistics getVideoStatistics();

    /**
     * 获取当前视频的来源
     * share、normal
     */
    VideoSourceFromType getVideoFromType();

    /**
     * 资源操作，是否分享的视频
     */
    boolean isShareVideo();

    /**
     * 当前显示视频的服务器存储路径
     */
    String getVideoServerPath();

    /**
     * 当前显示视频文件的md5
     */
    String getVideoMd5(Context context);

    /**
     * 当前显示视频的唯一id
     */
    long getVideoFid();

    /**
     * 视频的操作项，用于Adapter显示
     */
    VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo playInfo);

    /**
     * 获取文件分享参数列表
     */
    ShareOption getShareFileOption(Context context);

    /**
     * DLNA投屏使用的在线地址
     */
    String[] getVideoDLNAOnlineUrls();

    boolean getShowActionBar();

    void doDestroy();

    enum VideoSourceFromType {
        // 便捷模式，推荐模式
        NORMAL,
        // 分享模式
        SHARE,
        // 云P2P
        CLOUDP2P
    }

    /**
     * Each constant holds a fixed string value; a new constant also needs its own branch in
     * getVideoOperationType below, or its string maps back to null.
     */
    enum VideoOperationType {

        TO_AUDIO("to_audio"),
        SHARE("share"),
        DELETE("delete"),
        DLNA("dlna"),
        SAVE("save"),
        DOWNLOAD("download"),
        // 标星文件
        MARK("mark"),
        ;
        /**
         * Only the constructor assigns it, so each constant's value stays as declared.
         */
        private String value;

        VideoOperationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact, case-sensitive match on the string value; null or an unknown string returns null,
         * so callers must handle a null result.
         */
        public static VideoOperationType getVideoOperationType(String value) {
            // Calling equals on the constant's string rather than on the argument keeps a null
            // argument from throwing. The seven values are distinct, so the order of the checks
            // doesn't change the result; for example "dlna" gives DLNA and "DLNA" gives null.
            if (SHARE.getValue().equals(value)) {
                return SHARE;
            }
            if (DELETE.getValue().equals(value)) {
                return DELETE;
            }
            if (SAVE.getValue().equals(value)) {
                return SAVE;
            }
            if (DOWNLOAD.getValue().equals(value)) {
                return DOWNLOAD;
            }
            if (DLNA.getValue().equals(value)) {
                return DLNA;
            }
            if(TO_AUDIO.getValue().equals(value)) {
                return TO_AUDIO;
            }
            if (MARK.getValue().equals(value)) {
                return MARK;
            }
            // Reached for null and unmatched strings.
            return null;
        }
    }

}
