/*
 * Preload task that downloads a video's ts data from a given play position by running a
 * VideoTsDataDownloadJob synchronously when execute is called; exceptions are logged instead of
 * thrown.
 */
package com.baidu.netdisk.preload.video;

import android.content.Context;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.VideoTsDataDownloadJob;

/**
 * 从指定播放位置下载视频的ts数据
 */
public class VideoTsDataDownloadTask implements IPreLoadTask {
    private static final String TAG = "VideoTsDataDownloadTask";
    private PreloadFileInfo preloadInfo;
    private int startPlayPos;
    private Context mContext;

    /**
     * Package-private, so only code in this package, such as
     * VideoPreLoadHelper.addFirstTsPreloadTask, creates it.
     */
    VideoTsDataDownloadTask(Context context, PreloadFileInfo info, int startPlayPos) {
        preloadInfo = info;
        mContext = context;
        this.startPlayPos = startPlayPos;

    }

    @Override
    public void execute() {
        try {
            KernelLog.d(TAG, "VideoTsDataDownloadTask，mStartPlayPos：" + startPlayPos);
            new VideoTsDataDownloadJob(mContext, preloadInfo, startPlayPos)
                    .call();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

}
