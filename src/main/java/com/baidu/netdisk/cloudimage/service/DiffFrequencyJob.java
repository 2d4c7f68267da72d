/*
 * Gates the image diff by how often it may run once the first full diff has succeeded. Before that
 * success flag is set, it always delegates to the frequency controller. After it, the job checks
 * the time since the last image diff against the controller's delay and either answers the
 * receiver with code 1 or runs the diff. This job is in the quick-diff list, so constructing it
 * never calls the differ.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.common.IDiffFrequency;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;

public class DiffFrequencyJob extends CloudImageJob {

    private static final String TAG = "DiffFrequencyJob";

    private boolean isRefresh;

    private BindStatusCallback serviceRequest;
    private IDiffFrequency frequencyController;

    public DiffFrequencyJob(BindStatusCallback request, boolean refresh, IDiffFrequency diffFrequency) {
        super(TAG, request);
        isRefresh = refresh;
        serviceRequest = request;
        frequencyController = diffFrequency;
    }

    @Override
    protected void execute() throws Exception {
        // 首次全量diff完成之后，根据不同类型的frequency进行控制
        if (AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success")) {
            KernelLog.Logger2.d(TAG, "全量diff完成");
            // This timestamp is written after a successful image diff; a value of -1 means no diff
            // time has been recorded, and the diff always runs.
            long lastImageDiffTime = AppConfig4.getInstance().getLong("last_image_diff_time");
            long delayTime = frequencyController.getDiffDelay(isRefresh);
            long currentTIme = System.currentTimeMillis();
            // Skips only when a time is recorded and the delay has not passed. For example, with a
            // last time of 10000, a delay of 60000 and a current time of 40000, 30000 < 60000, so
            // the job returns early.
            if (!((lastImageDiffTime == -1) || (currentTIme - lastImageDiffTime >= delayTime))) { // 间隔太短，不执行
                if (resultReceiver != null) {
                    if (isRefresh) {
                        // On a user refresh, waits one second before reporting the skip.
                        SystemClock.sleep(1000);
                    }
                    // Code 1 with an empty bundle tells the caller that nothing was diffed.
                    resultReceiver.send(1, Bundle.EMPTY);
                }
                KernelLog.Logger2.d(TAG, "image diff frequency, isRefresh:" + isRefresh);
                return;
            }
        }
        // The false argument is passed unchanged to the controller's diff.
        frequencyController.diff(serviceRequest, false);
    }
}
