/*
 * Holds one task's stored state and converts it to and from JSON with Gson. Gson reads and writes
 * the private fields directly, so renaming a field changes its JSON key, and JSON written under
 * the old name no longer fills it. The no-argument constructor leaves popupUrl and popupCounters
 * null, while the two-argument one fills every field.
 */
package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * 任务实体
 *
 */
public class TaskModel {

    private static final String TAG = "TaskModel";

    /**
     * taskId 任务项 ID
     * activated 是否处于激活状态
     * taskStatus 任务状态码
     * popupStatus 弹窗状态码
     * popupUrl 弹窗地址
     * popupCounters 按进度码统计的次数
     *
     */
    private int                taskId;

    private boolean            activated;

    private int taskStatus;

    private int                popupStatus;

    private String             popupUrl;

    /**
     * Maps a progress code, such as 400 for AddCardTask, to how many times it was recorded; the
     * task handlers read a missing code as -1.
     */
    private SparseIntArray     popupCounters;

    /**
     * Used by Gson and by TaskHandler when it creates a task; popupCounters stays null here, which
     * the counting handlers' isCompleted treats as not done.
     */
    public TaskModel() {

    }

    /**
     * Starts activated, with popup status 0, an empty URL and an empty counter array of capacity
     * 1.
     */
    public TaskModel(int taskId, int taskStatus) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.activated = true;
        this.popupStatus = 0;
        this.popupUrl = "";
        this.popupCounters = new SparseIntArray(1);
    }

    /**
     * Returns null for null or empty input and for any parse failure, after logging the JSON;
     * OnlineActivityStorage.loadTask passes that null on as "no stored task".
     */
    public static TaskModel fromJson2(String json) {

        if(TextUtils.isEmpty(json)) {
            return null;
        }

        // In Gson, JsonSyntaxException and JsonIOException both extend JsonParseException, so the
        // last catch takes any other parse error.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, TaskModel.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG, "JsonSyntaxException:" + e.toString() + " json:" + json);
            return null;
        } catch (JsonIOException e) {
            Logger2.e(TAG, "JsonIOException:" + e.toString() + " json:" + json);
            return null;
        } catch (JsonParseException e) {
            Logger2.e(TAG, "JsonParseException:" + e.toString() + " json:" + json);
            return null;
        }
    }

    /**
     * The result is the exact string OnlineActivityStorage.saveTask stores under the task's key.
     */
    public String toJson2() {
        Gson gson = new Gson();
        String json = gson.toJson(this);

        Logger2.d(TAG, "json:" + json);

        return json;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * The getter name differs from the field, but the JSON key follows the field: "taskStatus".
     */
    public int getStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getPopupStatus() {
        return popupStatus;
    }

    public void setPopupStatus(int popupStatus) {
        this.popupStatus = popupStatus;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public SparseIntArray getPopupCounters() {
        return popupCounters;
    }

    public void setPopupCounters(SparseIntArray popupCounters) {
        this.popupCounters = popupCounters;
    }
}
