/*
 * Removes an ignore-condition listener from an IProbationary object, mirroring
 * AddIgnoreConditionTask: the constructor stores the listener and calls bind(), and
 * onOperationResult casts the received object and calls removeIgnoreConditionListener.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;

/**
 * 移除忽略条件监听
 */

public class RemoveConditionTask extends BaseOperation {
    private OnIgnoreConditionListener conditionListener;

    @Override
    public void onOperationResult(Object o) {
        applyRemoveCondition((IProbationary)o);
    }

    protected RemoveConditionTask(Context context, OnIgnoreConditionListener conditionListener) {
        super(IProbationary.class.getSimpleName(), context);
        this.conditionListener = conditionListener;
        // bind() comes after the field assignment, so the listener is set before any result
        // arrives.
        bind();
    }

    public void applyRemoveCondition(IProbationary probationary){
        probationary.removeIgnoreConditionListener(conditionListener);
    }
}
