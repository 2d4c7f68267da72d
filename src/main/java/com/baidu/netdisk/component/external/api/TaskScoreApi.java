/*
 * Forwards a task completion for scoring to a TaskScoreApiGen proxy from CommunicationManager.
 * With no proxy the completion is dropped and never retried, since nothing is stored here.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通用任务积分逻辑
 * 
 */
public final class TaskScoreApi {
    public static void completeTaskScore(Context appContext, String taskName) {

        TaskScoreApiGen taskScoreApiGen = getTaskScoreApiGen();
        if (taskScoreApiGen != null){
            taskScoreApiGen.completeTaskScore(appContext, taskName);
        }
    }

    /**
     * 获取到进程间通信需要的工具类，并进行类型转换
     *
     * @return TaskScoreApiGen类型对象，当前提供进程间通信API对外使用
     */
    private static TaskScoreApiGen getTaskScoreApiGen() {
        return CommunicationManager.getInstance().getProxy().create(TaskScoreApiGen.class);
    }

}
