/*
 * Gives main-project code static entry points for the task-query view and tip. Each method asks
 * CommunicationManager's proxy for a TaskQueryApiGen implementation and forwards its arguments
 * unchanged, and does nothing when create returns null. No state is kept here, and the proxy is
 * looked up again on every call.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * @desc 关于TaskQuery显示，主工程中各处调用入口
 */
public final class TaskQueryCaller {

    /**
     * @param parent 根控件
     */
    public static void attachView(ViewGroup parent) {
        // The parent ViewGroup is passed through as is, and nothing is attached when no
        // implementation is returned.
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (taskQueryApiGen != null) {
            taskQueryApiGen.attachView(parent);
        }
    }

    /**
     * @param isSuccess 是否展示TaskQuery提示的标记位
     */
    public static void setShowTaskQueryTip(Boolean isSuccess) {
        // The boxed Boolean is forwarded without unboxing, so a null flag reaches the
        // implementation unchanged instead of failing here.
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (taskQueryApiGen != null) {
            taskQueryApiGen.setShowTaskQueryTip(isSuccess);
        }
    }

    /**
     * @param bean FileManagerBroadcastBean
     */
    public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (taskQueryApiGen != null) {
            taskQueryApiGen.showTaskQueryTip(bean);
        }
    }

    /**
     * Init TaskQuery tip
     */
    public static void initTaskQueryTip() {
        final TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (taskQueryApiGen != null) {
            taskQueryApiGen.initTaskQueryTip();
        }
    }
}
