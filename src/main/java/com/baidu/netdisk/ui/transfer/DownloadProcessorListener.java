/*
 * Answers every add-task query with false, the opposite of DefaultUploadCallback, whatever the
 * task is.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.transfer.base.Processor;

public class DownloadProcessorListener implements Processor.OnAddTaskListener {
    private static final String TAG = "OnAddTaskListener";

    @Override
    public boolean onAddTask() {
        return false;
    }

}
