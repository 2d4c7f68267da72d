/*
 * Action strings that ActivityActionService compares, with equals, against each incoming action to
 * choose which background job to submit.
 */
package com.baidu.netdisk.onlineactivity.service;

public interface Actions {
    /**
     * 请求任务活动
     */
    String CHECK_TASK_STATUS = "check_task_status";

    /**
     * 同步任务状态
     */
    String SYNC_TASK_STATUS = "sync_task_status";

    /**
     * 上报活动任务
     */
    String REPORT_TASK_FINISHED = "report_task_finished";

    /**
     * 上报任务状态
     */
    String REPORT_TASK_STATUS = "report_task_status";

    /**
     * 分享行为上报
     */
    String REPORT_ACTIVITY_SHARE = "report_activity_share";
}
