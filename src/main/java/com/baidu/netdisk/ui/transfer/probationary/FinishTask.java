/*
 * Resets the timer of an IProbationary object: the constructor calls bind(), and onOperationResult
 * casts the received object and calls resetTimer(). ProbationaryDispatcher.resetTimer creates this
 * task.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 重置计时器任务类
 */
class FinishTask extends BaseOperation {

    @Override
    public void onOperationResult(Object o) {
        applyFinish((IProbationary)o);
    }

    /**
     * 构造函数
     */
    protected FinishTask(Context pContext) {
        super(IProbationary.class.getSimpleName(), pContext);
        bind();
    }

    public void applyFinish(IProbationary service) {
        service.resetTimer();
    }
}
