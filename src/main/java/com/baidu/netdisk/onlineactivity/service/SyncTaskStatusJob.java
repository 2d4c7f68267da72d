/*
 * Reads activity status through getActivityStatusFromConfig and mirrors it into the TaskManager
 * singleton at two levels. There is one update per task occurrence, carrying activation, status
 * and popup data. There is also one update per activity, carrying its status, type, show count,
 * entry JSON and the ids of its tasks. performExecute sends code 1 after the updates, and code 2
 * when no response came back, including after swallowed key, TLS or JSON errors. Unlike
 * CheckTaskStatusJob, it does not retry pending task reports.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.ActivityParser;
import com.baidu.netdisk.onlineactivity.EntryInfo;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.onlineactivity.TaskManager;
import com.baidu.netdisk.onlineactivity.io.ActivityApi;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.baidu.netdisk.onlineactivity.io.ActivityStatusResponse;
import com.baidu.netdisk.onlineactivity.io.TaskInfo;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class SyncTaskStatusJob extends BaseReportJob {
    private static final String TAG = "SyncTaskStatusJob";
    private final ResultReceiver mReceiver;
    private final String mUid;
    private final String mBduss;

    SyncTaskStatusJob(ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mReceiver = receiver;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            ActivityStatusResponse response = requestActivityStatus();
            KernelLog.d(TAG, "sync task status success");
            if (response == null) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            updateActivities(response);
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * Logs and swallows key store, key management, key recovery, algorithm and JSON errors by
     * returning null; network and remote failures propagate to performExecute.
     */
    private ActivityStatusResponse requestActivityStatus() throws IOException, RemoteException {
        ActivityStatusResponse response = null;
        try {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            response = api.getActivityStatusFromConfig();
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

    private void updateActivities(ActivityStatusResponse response) {
        ArrayList<ActivityInfo2> activities = response.activities;
        // With a null or empty activity list, nothing in TaskManager changes.
        if (CollectionUtils.isEmpty(activities)) {
            return;
        }

        TaskManager taskManager = TaskManager.getInstance();
        // This map is shared across all activities, so a task id listed under several activities
        // is merged into one model.
        SparseArray<TaskModel> taskModels = new SparseArray<TaskModel>();
        for (ActivityInfo2 activity : activities) {
            KernelLog.d(TAG, "activity id:" + activity.activityId);
            KernelLog.d(TAG, "activity status:" + activity.activityStatus);
            ArrayList<TaskInfo> tasks = activity.tasks;
            boolean activityOpened = activity.activityStatus == 2;
            // Collects this activity's task ids as a comma-terminated list; for example, tasks 3
            // and 5 give "3,5,", and no tasks give an empty string.
            StringBuilder sb = new StringBuilder();

            // Unlike CheckTaskStatusJob, an empty task list is not skipped up front; the loop
            // simply does nothing.
            if (tasks != null) {
                for (TaskInfo task : tasks) {
                    boolean activated = false;
                    // A task is activated only when its status is 0 and its activity's status is
                    // 2.
                    if (task.taskStatus == 0 && activityOpened) {
                        activated = true;
                    }

                    TaskModel taskModel = taskModels.get(task.taskId);
                    if (taskModel == null) {
                        taskModel = new TaskModel();
                        taskModel.setTaskId(task.taskId);
                        taskModel.setActivated(activated);
                        taskModel.setTaskStatus(task.taskStatus);
                        taskModel.setPopupStatus(task.popupStatus);
                        taskModel.setPopupUrl(task.popupUrl);
                        taskModels.append(task.taskId, taskModel);
                    } else {
                        // A later occurrence replaces status and popup data only when it is
                        // activated and the stored model is not; otherwise the first occurrence
                        // wins.
                        if (activated && !taskModel.isActivated()) {
                            taskModel.setActivated(true);
                            taskModel.setTaskStatus(task.taskStatus);
                            taskModel.setPopupStatus(task.popupStatus);
                            taskModel.setPopupUrl(task.popupUrl);
                        }
                    }

                    KernelLog.d(TAG, "task id:" + taskModel.getTaskId());
                    KernelLog.d(TAG, "task activation:" + taskModel.isActivated());
                    KernelLog.d(TAG, "task status:" + taskModel.getStatus());
                    KernelLog.d(TAG, "task popupStatus:" + taskModel.getPopupStatus());
                    KernelLog.d(TAG, "task popupUrl:" + taskModel.getPopupUrl());

                    // Called inside the loop, once per occurrence, so a task listed under two
                    // activities is written twice with the merged model. For example, task 7,
                    // inactive under activity A and then activated under activity B, is written
                    // inactive and then active.
                    taskManager.update(
                            taskModel.getTaskId(),
                            taskModel.isActivated(),
                            taskModel.getStatus(),
                            taskModel.getPopupStatus(),
                            taskModel.getPopupUrl());
                    // The id is appended even when this occurrence left the merged model
                    // unchanged, so it is listed under every activity that names it.
                    sb.append(taskModel.getTaskId());
                    sb.append(",");
                }
            }

            // An ActivityParser is built only when the activity has an entry, and EntryInfo is
            // added only if the entry carries one; the parser's JSON becomes the stored entry.
            com.baidu.netdisk.onlineactivity.io.ActivityEntry entry = activity.entry;
            ActivityParser parser = null;
            if (entry != null) {
                parser = new ActivityParser();
                parser.setEntryType(entry.entryType);
                parser.setEntryUrl(entry.entryUrl);
                if (entry.entryInfo != null) {
                    EntryInfo entryInfo = new EntryInfo();
                    entryInfo.setDesc(entry.entryInfo.desc);
                    entryInfo.setIconUrl(entry.entryInfo.iconUrl);
                    parser.setEntryInfo(entryInfo);
                }
            }
            // Runs for every activity, including one with null tasks; a missing entry is stored as
            // an empty string.
            taskManager.update(activity.activityId, activity.activityStatus, activity.activityType, activity.showCount,
                    parser == null ? "" : parser.toJson(), sb.toString());
        }

    }

}
