/*
 * Decides whether to run a full diff of cloud and local files for one business space, and if so
 * runs DiffNoFrequencyCtrlJob inline on the current thread. After a previous diff for the space
 * has succeeded, a run that comes sooner than the configured interval is skipped, code 1 goes to
 * the receiver, and the skip is counted. Before that first success, every call goes through.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.StatisticsReporter;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * 比较本地文件与云端文件差异
 *
 */
public class FileDiffJob extends BaseReportJob {

    private static final String TAG = "DiffJob";

    private final Context context;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    private final String bizKey;

    private final int businessType;

    private final JobScheduler mPriorityScheduler;

    /**
     * 构造函数
     */
    public FileDiffJob(Context context, ResultReceiver receiver, String bduss, String uid,
            String bizKey, JobScheduler priorityScheduler) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.bizKey = bizKey;
        mUid = uid;
        // The space type derived from bizKey selects which diff-status and last-time keys are read
        // from AppConfig4.
        businessType = CloudFileDiffUtils.getSpaceType(bizKey);
        mPriorityScheduler = priorityScheduler;
    }

    @Override
    protected void performExecute() {
        DbStatistics.getInstance().recordEvent("file_diff_job_executed", "1");
        String diffStatusKey = CloudFileDiffUtils.getDiffResultKey(businessType);
        boolean isDiffSuccess = AppConfig4.getInstance().getBoolean(diffStatusKey);
        if (isDiffSuccess) {
            String key = CloudFileDiffUtils.getLastDiffTimeKey(businessType);
            long lastTime = AppConfig4.getInstance().getLong(key);
            long currentTime = System.currentTimeMillis();
            long interval = CloudFileConfig3.getInstance().getDiffInterval();
            // A configured interval of zero or less falls back to one minute, 60000 ms.
            long freq = interval > 0 ? interval : 1L * 60 * 1000;
            // 通过时间间隔控制，使diff不会过于频繁
            if (lastTime != -1 && currentTime - lastTime < freq) {
                if (null != receiver) {
                    receiver.send(1, Bundle.EMPTY);
                }
                // 统计打点：该次diff被取消
                DbStatistics.getInstance().recordEvent("file_diff_job_canceled_by_frequency", "1");
                StatisticsReporter.report("cloudfile_base", "104001", "DiffJob: Total diff is finished, ignore by freq control");
                return;
            }
            StatisticsReporter.report("cloudfile_base", "104001", "DiffJob: Total diff is finished, start with freq control");
        } else {
            StatisticsReporter.report("cloudfile_base", "104001", "DiffJob: Total diff not finished, start with no freq control");
        }
        Logger2.d(TAG, "kpl 跳过Diff 时间控制，进行diff请求");

        // performExecute is called directly, so the diff runs inside this job instead of being
        // scheduled; "FILE_LIST" and -1L are fixed arguments.
        final DiffNoFrequencyCtrlJob diffNoFrequencyCtrlJob = new DiffNoFrequencyCtrlJob(context, receiver, bduss,
                mUid, bizKey, "FILE_LIST", -1L, mPriorityScheduler);
        diffNoFrequencyCtrlJob.performExecute();
    }

}
