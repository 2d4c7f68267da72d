/*
 * Forwards a pending flag to an IProbationary object: the constructor stores the flag and calls
 * bind(), and onOperationResult casts the received object and passes the flag to setPending.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;

/**
 * 设置 pending 状态的任务类
 */
public class EnabledTask extends BaseOperation {

    /**
     * Holds the flag that ProbationaryDispatcher.setPending passes in as dataSwitchEnabled.
     */
    private boolean enabled;

    @Override
    public void onOperationResult(Object o) {
        applyEnabled((IProbationary)o);
    }

    /**
     * 构造函数
     */
    EnabledTask(Context pContext, boolean enabled) {
        super(IProbationary.class.getSimpleName(), pContext);
        this.enabled = enabled;
        bind();
    }

    public void applyEnabled(IProbationary service) {
        service.setPending(enabled);
    }
}
