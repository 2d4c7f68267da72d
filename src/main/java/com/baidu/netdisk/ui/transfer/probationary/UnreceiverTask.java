/*
 * Queries the privilege count from an IProbationary object: the constructor stores the caller's
 * ResultReceiver and calls bind(), and onOperationResult passes that receiver to
 * queryPrivilegeCount on the cast object.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 查询特权次数，结果通过 ResultReceiver 返回
 */
class UnreceiverTask extends BaseOperation {

    private final ResultReceiver mResultReceiver;

    @Override
    public void onOperationResult(Object o) {
        applyUnreceiver((IProbationary)o);
    }

    UnreceiverTask(Context context, ResultReceiver resultReceiver) {
        super(IProbationary.class.getSimpleName(), context);
        mResultReceiver = resultReceiver;
        bind();
    }

    public void applyUnreceiver(IProbationary service) {
        // The count is not returned here; any answer goes to the receiver.
        service.queryPrivilegeCount(mResultReceiver);
    }
}
