package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 在线活动数据存储
 */
public class OnlineActivityStorage {

    private static final String TAG                = "OnlineActivityStorage";

    /**
     * Each task and activity is stored under its own key made from a prefix plus its id, for
     * example "OnLineActivityStorage_Key_42".
     */
    private static final String taskKeyPrefix      = "OnLineTaskStorage_Key_";
    private static final String activityKeyPrefix  = "OnLineActivityStorage_Key_";
    /**
     * The ALL tag shares the activity prefix, so an activity id can never produce this key,
     * because ids are numeric.
     */
    private static final String allActivitiesTag   = "ALL";

    /**
     * 加载指定活动的object
     *
     * @param activityId 活动id
     * @return 活动object
     */
    public static OnlineActivityInfo loadActivity(long activityId) {
        String json = AppConfig4.getInstance().getString(activityKey(activityId));

        Logger2.d(TAG, "load activity : " + activityId + " json:" + json);
        // A missing or empty entry means there is no stored activity.
        if(TextUtils.isEmpty(json)) {
            return null;
        }

        //转换json字符串为OnlineActivityInfo
        return OnlineActivityInfo.fromJson(json);
    }

    /**
     * 返回指定活动的存储键名
     *
     * @param activityId 活动id
     * @return 存储键名
     */
    private static String activityKey(long activityId) {
        return activityKeyPrefix + activityId;
    }

    /**
     * 删除指定活动
     *
     * @param activityId 活动id
     */
    public static void deleteActivity(long activityId) {
        Logger2.d(TAG, "delete activity : " + activityId);

        AppConfig4.getInstance().remove(activityKey(activityId));

        String allActivities = AppConfig4.getInstance().getString(allActivitiesKey());

        // The contains test is a plain substring match, so id 3 also matches inside "13&".
        if(!TextUtils.isEmpty(allActivities) && allActivities.contains(String.valueOf(activityId))) {
            // Removes only a whole "id&" entry, so an id that appears only as part of a
            // longer id leaves the list unchanged.
            String replacement = ("&" + allActivities).replace("&" + activityId + "&", "&").substring(1);

            AppConfig4.getInstance().putString(allActivitiesKey(), replacement);
        }

        // Activity changes are committed at once, while task changes use asyncCommit.
        AppConfig4.getInstance().commit();
    }

    /**
     * 保存指定活动
     *
     * @param activityModel 需要保存的object
     */
    public static void saveActivity(OnlineActivityInfo activityModel) {
        String json = activityModel.toJson();

        Logger2.d(TAG, "save activity : " + activityModel.getActivityId() + " json：" + json);

        long activityId = activityModel.getActivityId();
        AppConfig4.getInstance().putString(activityKey(activityId), json);

        // The builder starts from the stored list string, which may be empty.
        StringBuilder allActivities = new StringBuilder(AppConfig4.getInstance().getString(allActivitiesKey()));

        // Only a whole "id&" entry counts, so saving id 3 still adds it when "13&" is already in
        // the list.
        if(TextUtils.isEmpty(allActivities) || ("&" + allActivities).indexOf("&" + activityId + "&") == -1) {
            AppConfig4.getInstance().putString(allActivitiesKey(), allActivities.append(String.valueOf(activityId)).append("&").toString());
        }
        AppConfig4.getInstance().commit();
    }

    /**
     * 根据指定任务id加载任务对像
     *
     * @param taskId 任务id
     * @return 返回任务对象
     */
    public static TaskModel loadTask(int taskId) {
        String json = AppConfig4.getInstance().getString(taskKey(taskId));

        Logger2.d(TAG, "load task : " + taskId + " json:" + json);
        if(TextUtils.isEmpty(json)) {
            return null;
        }

        //转换json字符串为TaskModel
        return TaskModel.fromJson2(json);
    }

    /**
     * 删除指定任务id
     *
     * @param taskId 任务id
     */
    public static void deleteTask(int taskId) {
        Logger2.d(TAG, "delete task : " + taskId);

        AppConfig4.getInstance().remove(taskKey(taskId));

        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * 保存或修改任务
     *
     * @param taskModel 任务对像
     */
    public static void saveTask(TaskModel taskModel) {
        String json = taskModel.toJson2();

        Logger2.d(TAG, "save task : " + taskModel.getTaskId() + " json：" + json);

        AppConfig4.getInstance().putString(taskKey(taskModel.getTaskId()), json);

        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * 返回指定任务的存储键名
     *
     * @param taskId 任务id
     * @return 任务的存储键名
     */
    private static String taskKey(int taskId) {
        return taskKeyPrefix + taskId;
    }

    /**
     * 返回所有活动id列表的存储键名
     *
     * @return 所有活动id列表的存储键名
     */
    public static String allActivitiesKey() {
        return activityKeyPrefix + allActivitiesTag;
    }
}
