/*
 * Completes the task with the given string id from a Context; no result is returned.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.TaskScoreApi")
public interface TaskScoreApiGen {
    void completeTaskScore(Context context, String id);
}
