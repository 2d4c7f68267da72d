/*
 * Removes an OnProbationaryListener from an IProbationary object, as the counterpart of
 * AddListenerTask: the constructor stores the listener and calls bind(), and onOperationResult
 * casts the received object and calls removeListener.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 移除探测监听的类
 * 移除监听事件
 */
class RemoveListenerTask extends BaseOperation {

    private final OnProbationaryListener listener;

    @Override
    public void onOperationResult(Object o) {
        applyRemoveListener((IProbationary)o);
    }

    /**
     * 构造函数
     */
    RemoveListenerTask(Context pContext, OnProbationaryListener listener) {
        super(IProbationary.class.getSimpleName(), pContext);
        this.listener = listener;
        // Called last, so the listener field is already assigned.
        bind();
    }

    public void applyRemoveListener(IProbationary service) {
        service.removeListener(listener);
    }
}
