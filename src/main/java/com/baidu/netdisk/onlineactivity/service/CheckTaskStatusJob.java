/*
 * Fetches the user's activity status, merges its tasks into one model per task id, and writes
 * those models into the TaskManager singleton. It then retries the task reports that TaskManager
 * still holds as pending. performExecute runs these steps in a fixed order: request, update,
 * receiver code 1, then the retries. IOException and RemoteException go to the shared service and
 * network error handlers instead.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.onlineactivity.TaskManager;
import com.baidu.netdisk.onlineactivity.io.ActivityApi;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.baidu.netdisk.onlineactivity.io.ActivityStatusResponse;
import com.baidu.netdisk.onlineactivity.io.TaskInfo;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

class CheckTaskStatusJob extends BaseReportJob {
    private static final String TAG = "CheckTaskStatusJob";
    private final ResultReceiver mReceiver;
    private final String mUid;
    private final String mBduss;

    CheckTaskStatusJob(ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            ActivityStatusResponse response = requestActivityStatus();
            KernelLog.d(TAG, "check success");
            // The response is null both when the API returned null and when requestActivityStatus
            // swallowed one of its listed exceptions; code 2 is then sent, and no update or retry
            // happens.
            if (response == null) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            updateActivities(response);
            // Code 1 is sent after updateActivities, so a listener reading TaskManager already
            // sees the new task state; the retries below do not change the code sent.
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
            reportPendingTasks();
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * Returns null instead of throwing for key store, key management, key recovery, algorithm and
     * JSON errors, which are only logged; network and remote failures propagate.
     */
    private ActivityStatusResponse requestActivityStatus() throws IOException, RemoteException {
        ActivityStatusResponse response = null;
        try {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            response = api.getActivityStatus();
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
        }

        return response;
    }

    /**
     * One id can appear under several activities, so tasks are merged by id. A task is activated
     * only when its status is 0 and its activity's status is 2. The first occurrence fixes the
     * model, and a later one replaces it only if it is activated and the stored one is not.
     * Example: task 7, status 0, under activity A (status 1) and then activity B (status 2) ends
     * activated; in the reverse order the activated first entry is kept.
     */
    private void updateActivities(ActivityStatusResponse response) {
        ArrayList<ActivityInfo2> activities = response.activities;
        // A null or empty activity list returns without touching TaskManager.
        if (activities == null || activities.size() <= 0) {
            return;
        }

        SparseArray<TaskModel> taskModels = new SparseArray<TaskModel>();
        for (ActivityInfo2 activity : activities) {
            KernelLog.d(TAG, "activity id:" + activity.activityId);
            KernelLog.d(TAG, "activity status:" + activity.activityStatus);
            ArrayList<TaskInfo> tasks = activity.tasks;
            if (tasks != null && tasks.size() > 0) {
                boolean activityOpened = activity.activityStatus == 2;
                for (TaskInfo task : tasks) {
                    boolean activated = false;
                    if (task.taskStatus == 0 && activityOpened) {
                        activated = true;
                    }

                    TaskModel taskModel = taskModels.get(task.taskId);
                    if (taskModel == null) {
                        taskModel = new TaskModel();
                        taskModel.setTaskId(task.taskId);
                        taskModel.setActivated(activated);
                        taskModel.setTaskStatus(task.taskStatus);
                        taskModels.append(task.taskId, taskModel);
                    } else {
                        if (activated && !taskModel.isActivated()) {
                            taskModel.setActivated(true);
                            taskModel.setTaskStatus(task.taskStatus);
                        }

                    }
                }
            }
        }

        // Each merged task is written once, after all activities are read. Popup status and URL
        // are written as 0 and an empty string, since this method does not read them from the
        // response.
        TaskManager taskManager = TaskManager.getInstance();
        for (int i = 0; i < taskModels.size(); i++) {
            TaskModel taskModel = taskModels.valueAt(i);
            KernelLog.d(TAG, "task id:" + taskModel.getTaskId());
            KernelLog.d(TAG, "task status:" + taskModel.getStatus());
            taskManager.update(taskModel.getTaskId(),
                    taskModel.isActivated(),
                    taskModel.getStatus(), 0, "");
        }

    }

    /**
     * Retries every task id that TaskManager lists as pending, using one ActivityApi instance. A
     * failure is logged and the loop moves on to the next id. This method does not remove ids from
     * the pending list.
     */
    private void reportPendingTasks() {
        ArrayList<Integer> pendingTasks = TaskManager.getInstance().getPendingReports();
        if (!pendingTasks.isEmpty()) {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            for (int taskId : pendingTasks) {
                KernelLog.d(TAG, "report: task id" + taskId);
                try {
                    api.reportTask(taskId);
                } catch (Exception e) {
                    KernelLog.d(TAG, "report err:" + e.getMessage());
                }
            }
        }
    }
}
