/*
 * Logs and reports a task's three timing values. reportTaskStats reads them, logs them with the
 * name, hash code, priority and module name, then sends them to LibTaskSchedulerMgr.INSTANCE. The
 * log line shows the priority, while the flow key is built from getTaskTag.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.task.BaseTask;
import com.baidu.netdisk.executor.task.LibTaskSchedulerMgr;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 上报任务的时间信息
 */
public abstract class BaseReportTask extends BaseTask {

    private static final String TAG = "BaseReportTask";

    public BaseReportTask(final String name) {
        super(name);
    }

    /**
     * Unlike the single-argument constructor, the name comes last here, after priority, timeout
     * and showFailMsg.
     */
    public BaseReportTask(final int priority, final int timeout,
            final boolean showFailMsg, String name) {
        super(priority, timeout, showFailMsg, name);
    }

    @Override
    protected void reportTaskStats() {
        long createToExcuteTime = getCreateToExecuteTime();
        long excuteToCompleteTime = getExecuteToCompleteTime();
        long createToCompleteTime = getCreateToCompleteTime();
        Logger2.i(TAG, " name = " + getName() + " hashCode "
                + hashCode() + " 任务队列是 " + getPriority() + " 模块是 " + getModuleName()
                + " getCreateToExecuteTime = " + createToExcuteTime
                + " getExecuteToCompleteTime = " + excuteToCompleteTime
                + " getCreateToCompleteTime = " + createToCompleteTime);

        // The flow key has three parts joined by ">>>", so tag "t", name "n" and module "m" give
        // "t>>>n>>>m".
        String flow = getTaskTag() + ">>>" + getName()
                + ">>>" + getModuleName();
        LibTaskSchedulerMgr.INSTANCE.reportStats(flow,
                createToExcuteTime, excuteToCompleteTime,
                createToCompleteTime, 1);
    }
}
