/*
 * Static video playback checks: whether a local path is an existing non-directory file, whether a
 * video id is downloaded or queued, and the player plugin status.
 */
package com.baidu.netdisk.media.video.playerutil;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;

import java.io.File;

/**
 * 视频播放相关的工具类
 *
 */
public class VideoPlayerUtil {
    private static final String TAG = "VideoPlayerUtil";

    public static boolean isLocalFileExist(String localPath) {
        // A null path returns false before any File is built, and a path naming a directory also
        // returns false.
        return localPath != null && new File(localPath).exists() && !(new File(localPath).isDirectory());
    }

    /**
     * 判断视频是否下载
     */
    public static boolean isVideoDownloaded(Context context, String fsId) {
        if (TextUtils.isEmpty(fsId)) {
            return false;
        }
        return DeviceStorageManager.getInstance(context).isDownloaded(fsId)
                || DeviceStorageManager.getInstance(context).isInDownloadList(fsId);
    }

    /**
     * 返回视频播放器插件的安装状态
     *
     * @return VideoPluginStatus
     */
    public static VideoPlayerConstants.VideoPluginStatus getPluginStatus(Context context){
        // Every call returns INSTALLED; the context is not read.
        return VideoPlayerConstants.VideoPluginStatus.INSTALLED;
    }
}
