/*
 * Handler for task 1. It counts reports of progress code 100 in popupCounters and treats the task
 * as complete after the first one.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 *设置相册任务的事件处理类，继承自TaskHandler
 *
 */
public class SetAlbumTask extends TaskHandler {

    private static final String TAG = "SetAlbumTask";

    public SetAlbumTask() {
        super(1);
    }

    @Override
    protected boolean recordProgress(int status) {
        // This 100 is the progress value TaskHandler reads from the Uri and has nothing to do with
        // the matcher code of the same number; any other value returns false.
        if(status == 100) {
            SparseIntArray counters = taskModel.getPopupCounters();

            int counter = counters.get(status, -1);
            // A missing entry reads as -1, so the first report stores 1 and each later one adds 1.
            if(counter == -1) {
                counters.put(status, 1);
            } else {
                counters.put(status, ++counter);
            }

            return true;
        }

        return false;
    }

    @Override
    protected boolean isCompleted() {
        SparseIntArray counters = taskModel.getPopupCounters();
        if(counters == null) {
            return false;
        }

        //获取设置相册的次数
        int setAlbumNumber = counters.get(100, -1);

        Logger2.d(TAG, "setAlbumNumber:" + setAlbumNumber);

        return setAlbumNumber >= 1;
    }
}
