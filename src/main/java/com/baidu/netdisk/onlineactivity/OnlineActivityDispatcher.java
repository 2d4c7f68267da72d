/*
 * Routes Uri requests about operations activities and their tasks to handler objects. One static
 * UriMatcher is shared by every dispatcher. It maps paths under the "online_task" and
 * "online_activity" authorities to the codes that each handler defines. For each call the
 * dispatcher reads the activity or task id from the Uri through OnlineActivityContract, picks the
 * handler, then passes it the match code and the Uri. A single ActivityHandler serves every
 * activity id, so its id is reset before each call, while task handlers are kept per task id.
 * Queries answer Bundle.EMPTY and updates false when no handler applies.
 */
package com.baidu.netdisk.onlineactivity;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.task.ActivityHandler;
import com.baidu.netdisk.onlineactivity.task.AddCardTask;
import com.baidu.netdisk.onlineactivity.task.InviteFriendsTask;
import com.baidu.netdisk.onlineactivity.task.OpenBatteryOptimizationTask;
import com.baidu.netdisk.onlineactivity.task.OpenNotificationTask;
import com.baidu.netdisk.onlineactivity.task.SetAlbumTask;
import com.baidu.netdisk.onlineactivity.task.ShareDirectoryInviteTask;
import com.baidu.netdisk.onlineactivity.task.ShareFileTask;
import com.baidu.netdisk.onlineactivity.task.TaskHandler;

import java.util.ArrayList;

/**
 * 在线活动分发器
 */
class OnlineActivityDispatcher {

    private static final String TAG = "OnlineActivityDispatcher";

    /**
     * Built once at class load. Task codes and activity codes both run from 100 to 103, so a code
     * only means something together with the method it reaches: task Uris must go to queryTask or
     * updateTask, and activity Uris to queryActivity or updateActivity.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Maps a task id to its handler and is filled only in the constructor, so an id not put there,
     * such as 3, makes findTaskHandler return null.
     */
    private SparseArray<TaskHandler> taskHandlers;

    /**
     * Shared across all activity ids; it holds whichever id the most recent query or update set.
     */
    private ActivityHandler activityHandler;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        TaskHandler.addUris("online_task", matcher);
        ActivityHandler.addUris("online_activity", matcher);
        return matcher;
    }

    OnlineActivityDispatcher() {
        taskHandlers = new SparseArray<>();
        activityHandler = new ActivityHandler();

        // Each key must equal the id the handler passes to its super constructor (AddCardTask uses
        // 4), because the handler loads and saves storage by its own id, not by this key.
        taskHandlers.put(4, new AddCardTask());
        taskHandlers.put(1, new SetAlbumTask());
        taskHandlers.put(2, new ShareDirectoryInviteTask());
        taskHandlers.put(5, new ShareFileTask());
        taskHandlers.put(6, new OpenNotificationTask());
        taskHandlers.put(7, new OpenBatteryOptimizationTask());
        taskHandlers.put(8, new InviteFriendsTask());
    }

    /**
     * 查询运营活动的数据
     *
     * @param uri 唯一资源标志
     * @return 运营活动的数据
     */
    Bundle queryActivity(Uri uri) {
        if (activityHandler == null) {
            return Bundle.EMPTY;
        }

        long activityId = OnlineActivityContract.getActivityId(uri);
        // Must come before the handler call, since the handler loads the stored activity by this
        // id and does not read the id from the Uri itself.
        activityHandler.setActivityId(activityId);

        // An unmatched Uri gives UriMatcher.NO_MATCH, which no case handles, so the handler
        // returns an empty new Bundle.
        int match = uriMatcher.match(uri);

        return activityHandler.queryActivityData(match, uri);
    }

    /**
     * 更新运营活动的数据
     *
     * @param uri 唯一资源标志
     * @return 返回是否更新
     */
    boolean updateActivity(Uri uri) {
        if (activityHandler == null) {
            return false;
        }

        long activityId = OnlineActivityContract.getActivityId(uri);
        activityHandler.setActivityId(activityId);

        int match = uriMatcher.match(uri);

        // Only the status-update path changes anything; any other code returns false and leaves
        // storage untouched.
        return activityHandler.updateActivityData(match, uri);
    }

    /**
     * 查询任务的数据
     *
     * @param uri 唯一资源标志
     * @return 任务的数据
     */
    Bundle queryTask(Uri uri) {
        TaskHandler taskHandler = findTaskHandler(uri);
        if (taskHandler == null) {
            return Bundle.EMPTY;
        }

        int match = uriMatcher.match(uri);
        return taskHandler.queryTaskData(match, uri);
    }

    /**
     * 更新特定任务的数据
     *
     * @param uri 需要更新的数据
     * @return 是否更新
     */
    boolean updateTask(Uri uri) {
        TaskHandler taskHandler = findTaskHandler(uri);
        if (taskHandler == null) {
            return false;
        }

        int match = uriMatcher.match(uri);
        return taskHandler.updateTaskData(match, uri);
    }

    /**
     * 获取已完成的任务列表
     *
     * @return 已完成的任务列表
     */
    ArrayList<Integer> getFinishedTaskIds() {
        // SparseArray keeps its keys sorted, so ids come out ascending; for example, with tasks 1,
        // 5 and 6 done the result is [1, 5, 6]. Each isFinished call may load its task from
        // storage the first time and caches it.
        final ArrayList<Integer> finishedTaskIds = new ArrayList<>();
        for (int i = 0; i < taskHandlers.size(); i++) {
            final int taskId = taskHandlers.keyAt(i);
            final TaskHandler taskHandler = taskHandlers.valueAt(i);

            if(taskHandler.isFinished()) {
                finishedTaskIds.add(taskId);
            }
        }

        return finishedTaskIds;
    }

    /**
     * 查找任务处理器
     *
     * @param uri 唯一资源标志
     * @return 任务处理器
     */
    private TaskHandler findTaskHandler(Uri uri) {
        final int taskId = OnlineActivityContract.getTaskId(uri);
        Logger2.d(TAG, "task id: " + taskId);

        // Null for an id with no registered handler, which the callers turn into Bundle.EMPTY or
        // false.
        return taskHandlers.get(taskId);
    }
}
