/*
 * Handles video m3u8 download intents by reading a result receiver, a video path and an MD5 extra,
 * then packing the path and MD5 into a one-entry map. The action chooses the task: the 1080 index
 * action sends an M3u8DownloadTask to the injected JobScheduler's schedule method. The preview
 * action sends a SegmentDownloadTask to its enqueue method. Both tasks get the same receiver and
 * map. Any other non-null action throws.
 */
package com.baidu.netdisk.preload.service.media;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * Dispatches video m3u8 download intents to the matching download task.
 */
public class M3u8DownloadService implements ISchedulerService {
    private static final String TAG = "VideoM3u8DownloadService";

    private final JobScheduler mScheduler;

    public M3u8DownloadService(JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String action = intent.getAction();
        Logger2.d(TAG, "trace onHandleIntent:" + action);
        ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        String filePath = intent.getStringExtra("EXTRA_VIDEO_INFO_PATH");
        String fileMd5 = intent.getStringExtra("EXTRA_VIDEO_INFO_ND5");
        // A null action returns after the extras are read but before a map or task is built, so
        // the intent is dropped silently.
        if (action == null) {
            return;
        }
        ArrayMap<String, String> videoInfo = new ArrayMap<String, String>();
        // The map has one entry keyed by path, for example {"/v/a.mp4" -> "3f2a"}, and both task
        // types receive it in this form.
        videoInfo.put(filePath, fileMd5);
        switch (action) {
            case "com.baidu.netdisk.preload.service.M3u8Download.ACTION_DOWNLOAD_VIDEO_1080_M3U8":
                Logger2.d(TAG, "Video1080M3u8DownloadService 接收到下载1080 m3u8 的action");
                scheduleVideo1080Download(receiver, videoInfo);
                break;
            case "com.baidu.netdisk.preload.service.M3u8Download.ACTION_DOWNLOAD_VIDEO_PREVIEW_M3U8":
                Logger2.d(TAG, "VideoPreviewM3u8DownloadService 接收到下载预览 m3u8 的action");
                schedulePreviewDownload(receiver, videoInfo);
                break;
            default:
                // The exception leaves onHandleIntent, and the receiver is never told about the
                // unknown action.
                throw new IllegalArgumentException(action + " unhandled");
        }
    }

    /**
     * 下载1080视频索引
     */
    public void scheduleVideo1080Download(ResultReceiver receiver, ArrayMap<String, String> videoInfo) {
        // The 1080 path goes through schedule() while the preview path goes through enqueue(), so
        // the two task types reach the scheduler by different methods.
        mScheduler.schedule(new M3u8DownloadTask(receiver, videoInfo));
    }

    public void schedulePreviewDownload(ResultReceiver receiver, ArrayMap<String, String> videoInfo) {
        mScheduler.enqueue(new SegmentDownloadTask(receiver, videoInfo));
    }
}
