/*
 * Adapts a plain Runnable to Executable: run ignores its input, runs the wrapped task and returns
 * null. Cancellation is never reported, and onCancel is a no-op.
 */
package com.baidu.netdisk.novel.basecomponent.thread.wrapper;

import com.baidu.netdisk.novel.basecomponent.thread.base.Executable;

/**
 * 此类主要用于包装 Runnable
 */
public class RunnableWrapper<Input,Output> implements Executable<Input,Output> {
    private Runnable mRunnable;

    public RunnableWrapper(Runnable run){
        mRunnable = run;
    }

    @Override
    public Output run(Input data) {
        mRunnable.run();
        return null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onCancel() {

    }
}
