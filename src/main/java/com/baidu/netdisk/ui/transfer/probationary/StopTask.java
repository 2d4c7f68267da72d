/*
 * Marks probing finished on an IProbationary object: the constructor calls bind(), and
 * onOperationResult casts the received object and calls markFinished().
 * ProbationaryDispatcher.markFinished creates this task.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 完成探测任务类
 * 完成探测类
 */

class StopTask extends BaseOperation {

    @Override
    public void onOperationResult(Object o) {
        applyStop((IProbationary) o);
    }

    /**
     * 构造函数
     */
    StopTask(Context pContext) {
        super(IProbationary.class.getSimpleName(), pContext);
        bind();
    }

    public void applyStop(IProbationary service) {
        service.markFinished();
    }
}
