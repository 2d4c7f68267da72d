/*
 * Cancels probing on an IProbationary object: the constructor calls bind(), and onOperationResult
 * casts the object it receives and calls cancel() on it; nothing else is stored.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 取消任务类
 * 取消探针状态
 */
class CancelTask extends BaseOperation {

    @Override
    public void onOperationResult(Object o) {
        applyCancel((IProbationary) o);
    }

    /**
     * 构造函数
     */
    CancelTask(Context pContext) {
        super(IProbationary.class.getSimpleName(), pContext);
        bind();
    }

    public void applyCancel(IProbationary service) {
        service.cancel();
    }
}
