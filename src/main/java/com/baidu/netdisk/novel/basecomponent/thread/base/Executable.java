package com.baidu.netdisk.novel.basecomponent.thread.base;

/**
 * One step of a FunctionalThread chain: takes the previous step's output and gives the next one's
 * input.
 */
public interface Executable<Input, Output> {

    Output run(Input data);

    boolean isCanceled();

    void onCancel();
}
