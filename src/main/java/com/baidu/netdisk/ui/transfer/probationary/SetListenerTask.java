/*
 * Adds a listener and starts probing on an IProbationary object: the constructor stores the
 * listener and two flags and calls bind(), and onOperationResult forwards all three to
 * addListenerAndStart.
 */
package com.baidu.netdisk.ui.transfer.probationary;

import android.content.Context;

import com.baidu.netdisk.service.BaseOperation;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;

/**
 * 添加监听并开始
 */
class SetListenerTask extends BaseOperation {

    private final OnProbationaryListener listener;

    private final Boolean enabled;

    private final Boolean forced;

    @Override
    public void onOperationResult(Object o) {
        applySetListener((IProbationary)o);
    }

    /**
     * 构造函数
     */
    SetListenerTask(Context pContext, OnProbationaryListener listener, boolean enabled, boolean forced) {
        super(IProbationary.class.getSimpleName(), pContext);
        this.listener = listener;
        this.enabled = enabled;
        this.forced = forced;
        bind();
    }

    public void applySetListener(IProbationary service) {
        // The flags keep their positions: the dispatcher's forcedTest arrives as enabled and timer
        // as forced, and each goes back out in that same slot.
        service.addListenerAndStart(listener, enabled, forced);
    }
}
