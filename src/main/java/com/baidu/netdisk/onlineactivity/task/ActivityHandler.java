/*
 * Answers queries about one stored operations activity and applies updates to it. The caller first
 * picks the activity with setActivityId. Every query or update reloads the activity from
 * OnlineActivityStorage, replacing any model left by an earlier call, then reads it or changes it.
 * An update then writes it back or deletes it. The paths registered in addUris map to four codes
 * that choose the query field or the update, and the new values come from the Uri through
 * OnlineActivityContract.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.ActivityParser;
import com.baidu.netdisk.onlineactivity.OnlineActivityContract;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 * 活动事件处理类，负责对不同的Uri做不同的处理
 *
 */
public class ActivityHandler {

    private static final String TAG = "ActivityHandler";

    /**
     * These codes repeat TaskHandler's 100 to 103 and stay distinct only because they are
     * registered under a different authority.
     */
    private static final int queryStatusCode           = 100;

    private static final int queryTasksCode            = 101;

    private static final int updateStatusCode          = 102;

    private static final int queryInfoCode             = 103;

    //活动主体
    private OnlineActivityInfo activityModel;

    //活动id
    private long mActivityId;

    /**
     * 注册活动相关的Uri路径
     *
     * @param authority Uri的authority
     * @param matcher Uri匹配器
     */
    public static void addUris(String authority, UriMatcher matcher) {
        // Only the status-update path is acted on by updateActivityData; the three query paths are
        // answered by queryActivityData.
        matcher.addURI(authority, "query_activity_status_path", queryStatusCode);
        matcher.addURI(authority, "query_activity_tasks_path",  queryTasksCode);
        matcher.addURI(authority, "update_activity_status_path",  updateStatusCode);
        matcher.addURI(authority, "query_activity_info_path",   queryInfoCode);
    }

    /**
     * 查询相关活动数据
     *
     * @param match Uri匹配码
     * @param uri 活动的Uri
     * @return 查询结果
     */
    public final Bundle queryActivityData(int match, Uri uri) {

        Logger2.d(TAG, "query match:" + match);
        Logger2.d(TAG, "query activity:" + uri.toString());

        // An id of -1 is treated as absent and answered with the shared empty bundle, before
        // storage is read.
        if(mActivityId == -1) {
            Logger2.d(TAG, "activity id is -1");
            return Bundle.EMPTY;
        }

        //根据活动ID 加载活动
        activityModel = OnlineActivityStorage.loadActivity(mActivityId);

        // No stored activity for this id also yields Bundle.EMPTY.
        if(activityModel == null) {
            Logger2.d(TAG, "task is null");
            return Bundle.EMPTY;
        }

        // A fresh bundle, so a code with no case here, such as the update code 102 or NO_MATCH,
        // returns an empty bundle that is not Bundle.EMPTY.
        Bundle bundle = new Bundle();

        // Each case writes one key, so an exception from a getter or from toJson is logged and an
        // empty bundle is returned.
        try {
            switch (match) {
                case queryStatusCode:
                    //存储活动状态
                    bundle.putInt("activity_status_result",
                            activityModel.getActivityStatus());
                    break;
                case queryTasksCode:
                    //存储活动任务项列表，通过json格式处理
                    bundle.putString("activity_tasks_result",
                            activityModel.getActivityTasks());
                    break;
                case queryInfoCode:
                    //存储活动信息内容，通过json格式处理
                    bundle.putString("activity_info_result",
                            activityModel.toJson());
                    break;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "queryActivity error " + e.getLocalizedMessage());
        }
        return bundle;
    }

    /**
     * 更新活动相关数据，包括状态、展示次数等
     *
     * @param match Uri匹配码
     * @param uri 携带更新数据的Uri
     * @return 返回 boolean 类型的值，true：更新成功 false：更新失败
     */
    public boolean updateActivityData(int match, Uri uri) {

        // Reloaded on every update, so updateActivityFromUri compares against the current stored
        // state for this id.
        activityModel = OnlineActivityStorage.loadActivity(mActivityId);

        boolean result = false;
        switch (match) {
            case updateStatusCode:
                result = updateActivityFromUri(uri);
                break;
        }

        // Storage is touched only on a true result, which covers both keeping and deleting the
        // activity.
        if(result) {
            saveOrDeleteActivity();
        }

        return result;
    }

    /**
     * 根据Uri中的数据更新活动
     *
     * @param uri 资源标识符
     * @return 返回 boolean 类型的值，true：更新成功 false：更新失败
     */
    private boolean updateActivityFromUri(Uri uri) {
        // All values are read before the id check; activityId comes from the same Uri the
        // dispatcher used to set mActivityId, so the two match.
        long activityId             = OnlineActivityContract.getActivityId(uri);
        int activityStatus          = OnlineActivityContract.getActivityStatus(uri);
        int activityFlag            = OnlineActivityContract.getActivityFlag(uri);
        int showCount               = OnlineActivityContract.getShowCount(uri);
        String infoJson             = OnlineActivityContract.getActivityInfo(uri);
        String activityTasks        = OnlineActivityContract.getActivityTasks(uri);

        if(mActivityId == -1) {
            Logger2.d(TAG, "activity id is -1");
            return false;
        }

        Logger2.d(TAG, "update activityId:" + activityId + " activityStatus:" +
                activityStatus + " activityTasks:" + activityTasks);

        // Status 2 is the only value that keeps the activity. Any other value, for example 1,
        // nulls the model and still returns true, so saveOrDeleteActivity deletes the stored copy
        // and its id from the id list.
        boolean result = false;
        if(activityStatus == 2) {
            result = true;
        }

        //活动状态不是2时删除活动
        if(!result) {
            activityModel = null;
            return true;
        }

        //生成一个新活动
        if(activityModel == null) {
            //本地没有该活动，创建一个新的活动
            Logger2.d(TAG, "create new activity");
            // A new model is built wholly from the Uri values, with the info JSON parsed by
            // ActivityParser.
            activityModel = new OnlineActivityInfo(activityId,
                    activityStatus,
                    activityFlag,
                    showCount,
                    ActivityParser.parse(infoJson),
                    activityTasks);
            return true;
        }

        //活动已存在，则根据数据更新活动
        Logger2.d(TAG, "source activityId:" + activityModel.getActivityId() + " activityStatus:" +
                activityModel.getActivityStatus() + " activityTasks:" + activityModel.getActivityTasks());

        // Every field is overwritten even when unchanged, and true is returned, so each status-2
        // update rewrites storage.
        activityModel.setActivityStatus(activityStatus);
        activityModel.setActivityFlag(activityFlag);
        activityModel.setShowCount(showCount);
        activityModel.setInfo(ActivityParser.parse(infoJson));

        activityModel.setActivityTasks(activityTasks);
        return true;
    }

    /**
     * 保存或删除本地存储的活动数据
     */
    private void saveOrDeleteActivity() {
        // A null model here means the update asked for removal. deleteActivity also drops the id
        // from the stored id list, and saveActivity appends it when it is missing.
        if(activityModel == null) {
            OnlineActivityStorage.deleteActivity(mActivityId);
        } else {
            OnlineActivityStorage.saveActivity(activityModel);
        }
    }

    /**
     * 获取活动ID
     *
     * @return 活动ID
     */
    public long getActivityId() {
        return mActivityId;
    }

    /**
     * 设置活动ID
     *
     * @param activityId 活动ID
     */
    public void setActivityId(long activityId) {
        // Must be called before each query or update; until then the field holds 0.
        mActivityId = activityId;
    }
}
