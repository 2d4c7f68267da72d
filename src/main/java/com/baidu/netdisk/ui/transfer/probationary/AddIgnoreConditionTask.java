/*
 * Adds an ignore-condition listener to an IProbationary object: the constructor stores the
 * listener and calls bind(), and onOperationResult casts the object it receives and calls
 * addIgnoreConditionListener on it.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;

/**
 * 添加忽略条件监听
 * AddIgnoreConditionTask
 */

public class AddIgnoreConditionTask extends BaseOperation {

    private OnIgnoreConditionListener ignoreConditionListener;

    @Override
    public void onOperationResult(Object object) {
        applyIgnoreCondition((IProbationary)object);

    }

    protected AddIgnoreConditionTask(Context context, OnIgnoreConditionListener ignoreConditionListener) {
        super(IProbationary.class.getSimpleName(), context);
        this.ignoreConditionListener = ignoreConditionListener;
        // bind() runs after the field is set, so any result from then on sees the listener.
        bind();
    }

    public void applyIgnoreCondition(IProbationary probationary){
        probationary.addIgnoreConditionListener(ignoreConditionListener);
    }
}
