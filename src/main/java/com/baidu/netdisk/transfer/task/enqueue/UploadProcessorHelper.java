/*
 * Shared storage steps for the upload processors, bound to one bduss: addTask inserts a task
 * through TransferStorageOperator and then fires the add callback, and removeTaskById deletes one
 * stored task by id.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import android.content.ContentUris;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.task.TransferTask3;

import java.util.ArrayList;

/**
 * @description: 封装一些通用处理操作
 */
class UploadProcessorHelper {

    private static final String TAG = "UploadProcessorHelper";

    private final String mBduss;

    /**
     * 封装一些通用处理操作
     *
     * @param bduss 登录bduss
     */
    UploadProcessorHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * 添加一个传输任务
     *
     * @param task      最新任务
     * @param overwrite 是否覆盖旧任务
     * @param callback  添加成功监听器
     */
    void addTask(TransferTask3 task, boolean overwrite, Processor.OnAddTaskListener callback) {
        // A new operator is created on each call; the helper itself keeps only the bduss.
        TransferStorageOperator operator = new TransferStorageOperator(mBduss);
        Uri result = operator.insertTask(BaseApplication.getInstance().getContentResolver(), task, overwrite);
        // When the insert returns no Uri, the task keeps its previous mTaskId, and the callback
        // below still runs.
        if (result != null) {
            task.mTaskId = (int) ContentUris.parseId(result);
        }
        // callback is invoked without a null check and after the id is assigned, so a listener can
        // read the new mTaskId.
        callback.onAddTask();
    }


    /**
     * 根据任务的id删除任务记录
     *
     * @param taskId 任务id
     */
    public void removeTaskById(int taskId) {
        // Wraps the single id in a one-element list because deleteTasksByIds takes a list; the
        // false flag is passed through unchanged.
        ArrayList<Integer> uploadIds = new ArrayList<Integer>(1);
        uploadIds.add(taskId);
        TransferStorageOperator storageOperator = new TransferStorageOperator(mBduss);
        storageOperator.deleteTasksByIds(BaseApplication.getInstance().getContentResolver(), false, uploadIds);
    }

}
