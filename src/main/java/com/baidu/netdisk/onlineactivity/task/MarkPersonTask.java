/*
 * Handler for task 3. It counts reports of progress code 300 in popupCounters and treats the task
 * as complete once three are recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 *标记人物任务的事件处理类，继承自TaskHandler
 *
 */
public class MarkPersonTask extends TaskHandler {

    private static final String TAG = "MarkPersonTask";

    public MarkPersonTask() {
        super(3);
    }

    @Override
    protected boolean recordProgress(int status) {

        // Other codes are ignored and return false, so updateTaskData neither saves nor re-checks
        // completion.
        if(status == 300) {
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

        // An absent entry gives -1. After two reports the count is 2 and the check fails; the
        // third report makes it 3 and the task complete.
        int addCardNumber = counters.get(300, -1);

        Logger2.d(TAG, "addCardNumber:" + addCardNumber);

        return addCardNumber >= 3;
    }
}
