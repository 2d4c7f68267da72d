/*
 * Receives a task's result code and data on finish, failure or cancel.
 */
package com.bralatec.library.threadscheduler.task;

public interface OnTaskResultCallback {
    void onTaskResult(BaseTask task, int resultCode, Object data);
}
