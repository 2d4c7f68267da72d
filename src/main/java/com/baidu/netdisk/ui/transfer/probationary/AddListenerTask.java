/*
 * Adds an OnProbationaryListener to an IProbationary object: the constructor stores the listener
 * and calls bind(), and onOperationResult casts the received object and calls addListener with it.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 设置监听任务类
 * 设置探针监听事件
 */
class AddListenerTask extends BaseOperation {

    private final OnProbationaryListener listener;

    /**
     * A result object that is not an IProbationary throws ClassCastException here.
     */
    @Override
    public void onOperationResult(Object o) {
        applyAddListener((IProbationary)o);
    }

    /**
     * 构造函数
     */
    AddListenerTask(Context pContext, OnProbationaryListener listener) {
        super(IProbationary.class.getSimpleName(), pContext);
        this.listener = listener;
        bind();
    }

    public void applyAddListener(IProbationary service) {
        service.addListener(listener);
    }
}
