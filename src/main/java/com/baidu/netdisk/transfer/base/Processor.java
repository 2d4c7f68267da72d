/*
 * Base for transfer work. A caller registers a progress listener and an add-task listener, then
 * calls process, which subclasses implement. The listener fields are protected so that subclasses
 * can notify them.
 */
package com.baidu.netdisk.transfer.base;

/**
 * 传输处理的基类，可以获得进度反馈（OnProcessListener）
 *
 */
public abstract class Processor {
    private static final String TAG = "LoadProcessor";
    protected OnProcessListener processListener;
    protected OnAddTaskListener addTaskListener;

    public void setProcessListener(OnProcessListener listener) {
        processListener = listener;
    }

    public void setAddTaskListener(OnAddTaskListener listener) {
        addTaskListener = listener;
    }

    public abstract void process();

    public interface OnAddTaskListener{
        public boolean onAddTask();
    }
}
