/*
 * Handler for task 2. It judges completion from the popupCounters entry for code 200 and needs at
 * least 3. Its recordProgress always returns false, so this class never writes that count.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 分享邀请任务的处理类，继承自TaskHandler
 *
 */
public class ShareDirectoryInviteTask extends TaskHandler {

    private static final String TAG = "ShareDirectoryInviteTask";

    public ShareDirectoryInviteTask() {
        super(2);
    }

    @Override
    protected boolean recordProgress(int status) {
        // Always false, so progress updates for task 2 change and save nothing.
        return false;
    }

    @Override
    protected boolean isCompleted() {

        //获取计数数组
        //SparseIntArray为int型的数组
        SparseIntArray counters = taskModel.getPopupCounters();

        //判断计数数组是否为空，是则返回false，不完成任务
        if(counters == null) {
            return false;
        }

        //查找相应 的item内容
        int inviteNumber = counters.get(200, -1);

        Logger2.d(TAG, "inviteNumber:" + inviteNumber);

        //如果item内的数据大于等于3，则返回true，否则返回false
        //通过item数据来确定该分享任务是否完成
        return inviteNumber >= 3;
    }
}
