/*
 * Queries the privilege state from an IProbationary object: the constructor stores the caller's
 * ResultReceiver and calls bind(), and onOperationResult passes that receiver to
 * queryPrivilegeState on the cast object.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 查询特权状态，结果通过 ResultReceiver 返回
 *
 */
class ReceiverTask extends BaseOperation {

    private final ResultReceiver mResultReceiver;

    @Override
    public void onOperationResult(Object o) {
        applyReceiver((IProbationary)o);
    }

    ReceiverTask(Context context, ResultReceiver resultReceiver) {
        super(IProbationary.class.getSimpleName(), context);
        mResultReceiver = resultReceiver;
        bind();
    }

    public void applyReceiver(IProbationary service) {
        // No value comes back here; any answer goes to the receiver.
        service.queryPrivilegeState(mResultReceiver);
    }
}
