/*
 * Handler for task 4. It counts reports of progress code 400 in the task's popupCounters and
 * treats the task as complete once one report is recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 添加卡券任务的处理类
 *
 */
public class AddCardTask extends TaskHandler {

    private static final String TAG = "AddCardTask";

    public AddCardTask() {
        super(4);
    }

    /**
     * Any other code is ignored and returns false, so updateTaskData then neither re-checks
     * completion nor saves. It runs only when a model is loaded.
     */
    @Override
    protected boolean recordProgress(int status) {

        //判断传递过来的进度码是否为添加卡券
        if(status == 400) {
            //获取计数数组
            SparseIntArray counters = taskModel.getPopupCounters();

            //根据状态码提取相应的item数据
            int counter = counters.get(status, -1);

            //如果此状态码动态数据中不存在，则说明之前从来没存储过，所以将此数据存储
            //状态从-1 变为1
            if(counter == -1) {
                // The first report stores 1, and later ones raise the count to 2, 3 and so on.
                counters.put(status, 1);
            } else {
                //如果计数器已存在则再递增
                counters.put(status, ++counter);
            }

            return true;
        }

        return false;
    }

    /**
     * A missing 400 entry reads as -1, so no report means not complete, and a single report (count
     * 1) is enough.
     */
    @Override
    protected boolean isCompleted() {

        //获取计数数组
        SparseIntArray counters = taskModel.getPopupCounters();

        //如果计数数组为空，则返回false
        if(counters == null) {
            return false;
        }

        //按照状态码获取相应的item
        int addCardNumber = counters.get(400, -1);

        Logger2.d(TAG, "addCardNumber:" + addCardNumber);

        //如果item内数据大于等于1，则返回true，否则返回false
        //通过item数据来确定该添加卡券任务是否完成
        return addCardNumber >= 1;
    }
}
