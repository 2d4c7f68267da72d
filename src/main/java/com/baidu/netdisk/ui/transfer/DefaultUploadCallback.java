/*
 * Answers every add-task query with true, so adding a new upload task is never refused here.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.transfer.base.Processor;

/**
 * 新增上传任务时的监听，始终允许添加
 */
public class DefaultUploadCallback implements Processor.OnAddTaskListener {
    private static final String TAG = "OnAddUploadTaskListener";

    @Override
    public boolean onAddTask() {
        return true;
    }
}
