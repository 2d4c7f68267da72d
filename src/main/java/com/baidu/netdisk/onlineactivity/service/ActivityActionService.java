/*
 * Routes each service action to a background job. handleAction compares the action with the
 * Actions constants, reads any Intent extras that job needs, and submits one job to the scheduler
 * handed to BaseService. Each job gets the caller's ResultReceiver, bduss and uid. An action
 * matching none of the five constants submits nothing. The jobs run later on the scheduler, so
 * this method returns before any network work starts.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;

public class ActivityActionService extends BaseService {

    public ActivityActionService(JobScheduler jobScheduleExecutors) {
        super(jobScheduleExecutors);
    }

    @Override
    protected void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver,
                                Context appContext) {
        // equals is called on action, so action must not be null.
        if (action.equals(Actions.CHECK_TASK_STATUS)) {
            mScheduler.submit(new CheckTaskStatusJob(receiver, bduss, uid));
        } else if (action.equals(Actions.SYNC_TASK_STATUS)) {
            mScheduler.submit(new SyncTaskStatusJob(receiver, bduss, uid));
        } else if (action.equals(Actions.REPORT_TASK_FINISHED)) {
            // A missing extra falls back to -1, and the job receives that value unchanged.
            int taskId = intent.getIntExtra(Extras.TASK_ID, -1);
            mScheduler.submit(new ReportTaskJob(receiver, taskId, bduss, uid));
        } else if (action.equals(Actions.REPORT_TASK_STATUS)) {
            long activityId = intent.getLongExtra(Extras.ACTIVITY_ID, -1);
            int taskId = intent.getIntExtra(Extras.TASK_ID, -1);
            int taskStatus = intent.getIntExtra(Extras.TASK_STATUS, -1);
            int popupStatus = intent.getIntExtra(Extras.POPUP_STATUS, -1);
            mScheduler.submit(new ReportTaskFinishJob(receiver, bduss, uid, activityId, taskId, taskStatus,
                    popupStatus));

        } else if (action.equals(Actions.REPORT_ACTIVITY_SHARE)) {
            // The activity id is read with getIntExtra here, to match the int that the share job
            // takes.
            int activityId = intent.getIntExtra(Extras.ACTIVITY_ID, -1);
            mScheduler.submit(new ReportActivityShareJob(receiver, activityId, bduss, uid));
        }
    }

}
