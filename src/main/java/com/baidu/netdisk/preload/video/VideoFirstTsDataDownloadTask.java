/*
 * Preload task that, when execute is called, runs a FirstTsDataDownloadJob for one file
 * synchronously on the calling thread. Any Exception the job throws is logged and dropped, so it
 * does not reach the code that runs the task.
 */
package com.baidu.netdisk.preload.video;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.FirstTsDataDownloadJob;

/**
 * 首个ts数据下载任务
 */
public class VideoFirstTsDataDownloadTask implements IPreLoadTask {
    private static final String TAG = "VideoFirstTsDataDownloadTask";
    private PreloadFileInfo preloadInfo;

    public VideoFirstTsDataDownloadTask(PreloadFileInfo info) {
        preloadInfo = info;
    }

    @Override
    public void execute() {
        try {
            KernelLog.d(TAG, "VideoFirstTsDataDownloadTask");
            new FirstTsDataDownloadJob(preloadInfo).runJob();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

}
