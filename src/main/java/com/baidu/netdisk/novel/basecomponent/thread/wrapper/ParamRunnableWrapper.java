/*
 * Adapts a ParamRunnable to Executable by passing the input through and returning its output
 * unchanged. The wrapper never reports cancellation, and onCancel does nothing.
 */
package com.baidu.netdisk.novel.basecomponent.thread.wrapper;

import com.baidu.netdisk.novel.basecomponent.thread.base.Executable;
import com.baidu.netdisk.novel.basecomponent.thread.base.ParamRunnable;

/**
 * 此类主要用于包装 ParamRunnable
 */
public class ParamRunnableWrapper<Input,Output> implements Executable<Input,Output> {
    private ParamRunnable<Input,Output> mParamRunnable;

    public ParamRunnableWrapper(ParamRunnable paramRunnable){
        mParamRunnable = paramRunnable;
    }

    @Override
    public Output run(Input data) {
        // The result is whatever the wrapped runnable returns, including null.
        return mParamRunnable.run(data);
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onCancel() {

    }
}
