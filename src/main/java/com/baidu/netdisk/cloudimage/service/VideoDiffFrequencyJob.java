/*
 * Applies the same rate limit as the image frequency job, but to the video diff, using the video
 * success flag and last_video_diff_time. When the delay since the last video diff has not passed,
 * it answers the receiver with code 1 and calls the controller's prepare before returning.
 * Otherwise it hands the request to the controller's diff. VideoDiffJob.onDiffSuccess writes the
 * timestamp this job reads.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.common.IDiffFrequency;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;

public class VideoDiffFrequencyJob extends CloudImageJob {

    private static final String TAG = "VideoDiffFrequencyJob";

    private boolean isRefresh;

    private BindStatusCallback serviceRequest;
    private IDiffFrequency frequencyController;

    public VideoDiffFrequencyJob(BindStatusCallback request, boolean refresh, IDiffFrequency diffFrequency) {
        super(TAG, request);
        serviceRequest = request;
        isRefresh = refresh;
        frequencyController = diffFrequency;
    }

    @Override
    protected void execute() throws Exception {
        // 首次全量diff完成之后，根据不同类型的frequency进行控制
        if (AppConfig4.getInstance().getBoolean("is_diff_cloud_video_success")) {
            KernelLog.Logger2.d(TAG, "全量diff完成");
            // Written by VideoDiffJob.onDiffSuccess after each successful video diff; -1 means no
            // time is recorded, and the diff runs.
            long lastVideoDiffTime = AppConfig4.getInstance().getLong("last_video_diff_time");
            long delayTime = frequencyController.getDiffDelay(isRefresh);
            long currentTIme = System.currentTimeMillis();
            // Returns early only when a time is recorded and less than the delay has passed. For
            // example, a last time of 0, a delay of 5000 and a current time of 3000 give 3000 <
            // 5000, so the job skips.
            if (!((lastVideoDiffTime == -1) || (currentTIme - lastVideoDiffTime >= delayTime))) { // 间隔太短，不执行
                if (resultReceiver != null) {
                    if (isRefresh) {
                        // On a user refresh, waits one second before reporting the skip.
                        SystemClock.sleep(1000);
                    }
                    resultReceiver.send(1, Bundle.EMPTY);
                }
                // Unlike the image job, the skip path still calls prepare on the controller.
                frequencyController.prepare();
                KernelLog.Logger2.d(TAG, "image diff frequency, isRefresh:" + isRefresh);
                return;
            }
        }
        // Runs when the first full video diff has not yet succeeded or the delay has passed.
        frequencyController.diff(serviceRequest, false);
    }
}
