/*
 * Adapts a CancelRunnable to the Executable interface so it can run wherever an Executable is
 * expected. The input is ignored, run always returns null, and cancel queries and callbacks go
 * straight to the wrapped object.
 */
package com.baidu.netdisk.novel.basecomponent.thread.wrapper;

import com.baidu.netdisk.novel.basecomponent.thread.base.CancelRunnable;
import com.baidu.netdisk.novel.basecomponent.thread.base.Executable;

/**
 * 此类主要用于包装 CancelRunnable
 */
public class CancelRunnableWrapper<Input, Output> implements Executable<Input, Output> {
    private CancelRunnable mCancelRunnable;

    /**
     * Stores the runnable without a null check, so a null argument fails only when one of the
     * three methods is first called.
     */
    public CancelRunnableWrapper(CancelRunnable cancelRunnable) {
        mCancelRunnable = cancelRunnable;
    }

    @Override
    public Output run(Input data) {
        mCancelRunnable.run();
        return null;
    }

    @Override
    public boolean isCanceled() {
        return mCancelRunnable.isCanceled();
    }

    @Override
    public void onCancel() {
        mCancelRunnable.onCancel();
    }
}
