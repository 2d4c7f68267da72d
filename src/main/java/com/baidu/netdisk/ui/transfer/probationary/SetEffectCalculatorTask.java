/*
 * Installs an IEffectCalculator on an IProbationary object: the constructor stores the calculator
 * and calls bind(), and onOperationResult casts the received object and passes the calculator to
 * setEffectCalculator.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;

/**
 * 设置计算器任务类
 * 设置计算器
 */
class SetEffectCalculatorTask extends BaseOperation {

    private final IEffectCalculator effectCalculator;

    @Override
    public void onOperationResult(Object o) {
        applyEffectCalculator((IProbationary)o);
    }

    /**
     * 构造函数
     */
    SetEffectCalculatorTask(Context pContext, IEffectCalculator calculator) {
        super(IProbationary.class.getSimpleName(), pContext);
        effectCalculator = calculator;
        // Runs after the calculator is stored, so any result handled from here on finds it set.
        bind();
    }

    public void applyEffectCalculator(IProbationary service) {
        service.setEffectCalculator(effectCalculator);
    }
}
