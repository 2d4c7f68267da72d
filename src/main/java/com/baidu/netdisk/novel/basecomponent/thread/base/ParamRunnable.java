package com.baidu.netdisk.novel.basecomponent.thread.base;

/**
 * A task that maps its input to an output.
 */
public interface ParamRunnable<Input, Output> {

    Output run(Input param);
}
