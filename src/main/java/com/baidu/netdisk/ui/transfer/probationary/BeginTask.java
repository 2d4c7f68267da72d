/*
 * Starts probing on an IProbationary object: the constructor calls bind(), and onOperationResult
 * casts the object it receives and calls begin() on it, with no stored arguments.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 探测开始任务
 * 开始探测的类
 */
class BeginTask extends BaseOperation {

    @Override
    public void onOperationResult(Object o) {
        applyBegin((IProbationary) o);
    }

    /**
     * 构造函数
     */
    BeginTask(Context pContext) {
        super(IProbationary.class.getSimpleName(), pContext);
        bind();
    }

    public void applyBegin(IProbationary service) {
        service.begin();
    }

}
