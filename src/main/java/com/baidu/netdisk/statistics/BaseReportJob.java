/*
 * Logs and reports a job's timing. reportTaskStats overrides the BaseJob hook and reads three
 * durations: create to execute, execute to complete, and create to complete. It logs them with the
 * job name, hash code and tag, then passes them to LibTaskSchedulerMgr.INSTANCE under a flow key.
 * performExecute is empty here.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.job.BaseJob;
import com.baidu.netdisk.executor.job.JobOption;
import com.baidu.netdisk.executor.task.LibTaskSchedulerMgr;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 上报任务的时间信息
 */
public class BaseReportJob extends BaseJob {

    public BaseReportJob(final String name) {
        super(name);
    }

    public BaseReportJob(final String name, final JobOption jobOption) {
        super(name, jobOption);
    }

    @Override
    protected void performExecute() throws Exception {
    }

    @Override
    protected void reportTaskStats() {
        long createToExcuteTime = getCreateToExcuteTime();
        long excuteToCompleteTime = getExcuteToCompleteTime();
        long createToCompleteTime = getCreateToCompleteTime();
        Logger2.i("BaseReportJob", " name = " + name + " hashCode "
                + hashCode() + " 任务队列是 " + getTag()
                + " getCreateToExcuteTime = " + createToExcuteTime
                + " getExcuteToCompleteTime = " + excuteToCompleteTime
                + " getCreateToCompleteTime = " + createToCompleteTime);

        // The flow key joins the tag and the name with ">>>", so tag "io" and name "upload" give
        // "io>>>upload".
        String flow = getTag() + ">>>" + name;
        LibTaskSchedulerMgr.INSTANCE.reportStats(flow, createToExcuteTime,
                excuteToCompleteTime, createToCompleteTime, 1);
    }
}
