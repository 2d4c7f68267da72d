/*
 * Base for every task handler. It keeps one task id and a cached TaskModel, answers activation and
 * completion queries, and applies progress or status updates taken from the Uri. Each entry point
 * loads the model from OnlineActivityStorage only while the cache is null and reuses the cached
 * copy afterwards, and only updateTaskData writes storage. Subclasses supply recordProgress, which
 * turns a progress code into a change to the model, and isCompleted, which judges completion from
 * it. After a successful update a completed task is deactivated and saved, or deleted if the
 * update nulled the model.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.OnlineActivityContract;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;
import com.baidu.netdisk.onlineactivity.TaskModel;

/**
 *运营活动任务事件处理父类
 *
 */
public abstract class TaskHandler {

    private static final String TAG = "TaskHandler";

    /**
     * Fixed by each subclass; it is both the storage key and the id given to newly created models.
     */
    private final int taskId;

    /**
     * These numbers repeat ActivityHandler's codes and are told apart only by the authority they
     * are registered under.
     */
    private static final int progressUpdateCode         = 100;

    private static final int statusUpdateCode           = 101;

    private static final int activationQueryCode        = 102;

    private static final int finishedQueryCode          = 103;

    /**
     * Null until loaded or created, and set back to null when a status update deactivates the
     * task; subclasses read it directly.
     */
    protected TaskModel      taskModel;

    /**
     * 注册任务相关的Uri路径
     *
     * @param authority Uri的authority
     * @param matcher Uri匹配器
     */
    public static void addUris(String authority, UriMatcher matcher) {
        matcher.addURI(authority, "update_task_progress_path", progressUpdateCode);
        matcher.addURI(authority, "update_task_status_path",   statusUpdateCode);
        matcher.addURI(authority, "query_task_activation_path", activationQueryCode);
        matcher.addURI(authority, "query_task_finished_path",   finishedQueryCode);
    }

    /**
     * 每个活动任务的ID都不同，构造函数记录当前活动任务ID
     *
     * @param taskId 当前活动任务ID
     */
    TaskHandler(int taskId) {
        this.taskId = taskId;
    }

    /**
     * 查询相关任务数据
     *
     * @param match Uri匹配码
     * @param uri 任务的Uri
     * @return 查询结果
     */
    public final Bundle queryTaskData(int match, Uri uri) {

        Logger2.d(TAG, "query match:" + match);
        Logger2.d(TAG, "query task:" + uri.toString());

        // Storage is read only while the cache is null, so later queries see the cached model, not
        // a fresh read.
        if(taskModel == null) {
            //加载相关的任务信息
            taskModel = OnlineActivityStorage.loadTask(taskId);
        }

        // With no stored task the answer is Bundle.EMPTY, whatever the code.
        if(taskModel == null) {
            Logger2.d(TAG, "task is null");
            return Bundle.EMPTY;
        }

        Bundle bundle = new Bundle();

        // The two update codes have no case here and get an empty bundle.
        switch (match) {
            case activationQueryCode:
                //获取激活状态
                bundle.putBoolean("activation_result", taskModel.isActivated());
                break;
            case finishedQueryCode:
                //获取是否完成
                bundle.putBoolean("finished_result", isCompleted());
                break;
        }

        return bundle;
    }

    /**
     * 判断是否已经完成
     *
     * @return 返回 boolean 类型的值，true：已完成 false：未完成
     */
    public final boolean isFinished() {
        Logger2.d(TAG, "check task finished:" + taskId);
        // Same lazy load as the query path; an absent task always counts as not finished.
        if(taskModel == null) {
            taskModel = OnlineActivityStorage.loadTask(taskId);
        }

        if(taskModel == null) {
            return false;
        }

        return isCompleted();
    }

    /**
     * 更新任务相关数据
     *
     * @param match Uri匹配码
     * @param uri 携带更新数据的Uri
     * @return 返回 boolean 类型的值，true：更新成功 false：更新失败
     */
    public final boolean updateTaskData(int match, Uri uri) {

        Logger2.d(TAG, "update match:" + match);
        Logger2.d(TAG, "update task:" + uri.toString());

        // Loaded before the switch so a status update can tell an existing task from a new one.
        if(taskModel == null) {
            taskModel = OnlineActivityStorage.loadTask(taskId);
        }

        boolean result = false;
        // A progress update counts only when a model exists and the subclass recorded the code;
        // for example, AddCardTask given 400 returns true.
        if (match == progressUpdateCode) {
            //记录当前任务项的进度
            if(taskModel != null && recordProgress(OnlineActivityContract.getTaskProgress(uri))) {
                result = true;
            }
        } else if(match == statusUpdateCode){
            // Any other code, including NO_MATCH, leaves result false and storage untouched.
            result = updateTaskFromUri(uri);
        }

        //有更新时，任务已完成则取消激活，再保存或删除任务
        if(result) {
            // The null check is needed because a status update may have nulled the model.
            // Deactivation happens before saving, so the stored copy and later activation queries
            // report false.
            if(taskModel != null && isCompleted()) {
                taskModel.setActivated(false);
            }

            saveOrDeleteTask();
        }

        return result;
    }

    /**
     * 保存或删除本地存储的任务数据
     */
    private void saveOrDeleteTask() {
        // A null model here means the task was deactivated, so its stored entry is removed.
        if(taskModel == null) {
            OnlineActivityStorage.deleteTask(taskId);
        } else {
            OnlineActivityStorage.saveTask(taskModel);
        }
    }

    /**
     * 根据URI更新任务项的激活状态，任务状态，弹框状态和弹框地址等
     *
     * @param uri 资源标识符
     * @return 返回 boolean 类型的值，true：更新成功 false：更新失败
     */
    private boolean updateTaskFromUri(Uri uri) {
        boolean activation                  = OnlineActivityContract.isActivated(uri);
        int taskStatus                      = OnlineActivityContract.getTaskStatus(uri);
        int popupStatus                     = OnlineActivityContract.getPopupStatus(uri);
        String popupUrl                     = OnlineActivityContract.getPopupUrl(uri);

        Logger2.d(TAG, "update activation:" + activation + " taskStatus:" +
            taskStatus + " popupStatus:" + popupStatus + " popupUrl:" + popupUrl);

        // A task unknown locally is created only when the Uri marks it activated; an inactive
        // update for it returns false and writes nothing.
        if(taskModel == null) {
            if(activation) {
                //本地没有该任务，创建一个新的任务
                Logger2.d(TAG, "create new task");
                // Built with the no-argument constructor, so popupCounters stays null in the saved
                // copy.
                taskModel = new TaskModel();

                taskModel.setTaskId(taskId);
                taskModel.setActivated(true);
                taskModel.setTaskStatus(taskStatus);
                taskModel.setPopupStatus(popupStatus);
                taskModel.setPopupUrl(popupUrl);

                return true;
            }

            return false;
        }

        Logger2.d(TAG, "source activation:" + taskModel.isActivated() + " taskStatus:" +
            taskModel.getStatus() + " popupStatus:" + taskModel.getPopupStatus() +
            " popupUrl:" + taskModel.getPopupUrl());

        //数据与已存储的任务一致时不更新
        if(activation &&
           taskModel.isActivated() &&
           taskStatus == taskModel.getStatus() &&
           popupStatus == taskModel.getPopupStatus() &&
           popupUrl.equals(taskModel.getPopupUrl())) {
            // An activated update that matches every stored value is skipped, so nothing is
            // rewritten.
            return false;
        }

        // Any difference in an activated update overwrites all four values, while an inactive
        // update drops the model so it gets deleted.
        if(activation) {
            //任务已激活，则根据参数更新任务
            taskModel.setActivated(true);
            taskModel.setTaskStatus(taskStatus);
            taskModel.setPopupStatus(popupStatus);
            taskModel.setPopupUrl(popupUrl);
        } else {
            //任务未激活
            taskModel = null;
        }

        // Reached for both a changed activated task and a deactivation, and either way
        // updateTaskData then saves or deletes.
        return true;
    }

    /**
     * 判断当前任务项是否完成
     *
     * @return 返回 boolean 类型的值，true：完成 false：未完成
     */
    protected abstract boolean isCompleted();

    /**
     * 根据进度码记录当前任务的进度
     *
     * @param status 进度码
     * @return 是否记录了进度
     */
    protected abstract boolean recordProgress(int status);
}
