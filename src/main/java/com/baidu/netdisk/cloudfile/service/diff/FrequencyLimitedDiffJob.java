/*
 * Puts a time gate in front of DiffJob: when a finished diff is recorded in diff_result and less
 * than the configured interval has passed since last_diff_time, the run is skipped, yet the
 * receiver still gets code 1 and the image diff may start. Otherwise a new DiffJob runs
 * synchronously on this thread.
 */
package com.baidu.netdisk.cloudfile.service.diff;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.format.DateUtils;

import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * 带频率控制的Diff请求
 * 执行时，若本地已有diff结果且距上次diff未超过频率控制间隔，则跳过本次diff；
 * 否则调用DiffJob执行diff
 */
public class FrequencyLimitedDiffJob extends BaseReportJob {

    private static final String TAG = "DiffJobTV";

    private final Context context;
    private final String bduss;
    private final String mUid;
    private final ResultReceiver receiver;

    /**
     * <p/>
     * 构造函数
     */
    public FrequencyLimitedDiffJob(Context context, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        // 上下文
        this.context = context;
        // 结果接收器
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        //已有diff结果且在频率控制范围内，则跳过diff
        if (AppConfig4.getPreferences().getBoolean("diff_result")) {
            long lastDiffTime = AppConfig4.getPreferences().getLong("last_diff_time");
            long currentTime = System.currentTimeMillis();
            long alarmTime = CloudFileConfig3.getInstance().getDiffInterval();
            // A non-positive configured interval falls back to one minute; with interval 0, a last
            // diff 40 s ago is skipped and one 70 s ago runs.
            alarmTime = alarmTime > 0 ? alarmTime : DateUtils.MINUTE_IN_MILLIS;
            // A stored last_diff_time of -1 never counts as recent, so a run always proceeds.
            if (lastDiffTime != -1 && currentTime - lastDiffTime < alarmTime) {
                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }
                KernelLog.w(TAG, "Diff canceled by frequency control");
                //在频率控制时，启动post diff动作
                if (CloudFileDiffState.isSuccessful()) {
                    CloudImageDelegate.startDiffIfNeeded(BaseApplication.mContext, null, false);
                }
                return;
            }
        }
        KernelLog.d(TAG, "dev 跳过Diff 时间控制，进行diff请求");
        // performExecute is called directly, so DiffJob's suspension check and lock run on this
        // job's thread rather than as a separately scheduled job.
        new DiffJob(context, receiver, bduss, mUid).performExecute();
    }

}
