package com.baidu.netdisk.cloudfile.storage.preference;

import com.baidu.netdisk.config.AppConfig4;

/**
 * The stored state of the last asynchronous file-manager task (move, copy, delete, rename): its
 * type while it runs, and its error code when it failed.
 */
public class CloudFileCacheCleaner {

    private static final String KEY_TASK_TYPE = "filemanager_task_type";
    private static final String KEY_TASK_ERROR_CODE = "filemanager_task_error_code";

    public void saveTaskType(int taskType) {
        AppConfig4.getPreferences().putInt(KEY_TASK_TYPE, taskType);
        AppConfig4.getPreferences().commit();
    }

    public void saveErrorCode(int errorCode) {
        AppConfig4.getPreferences().putInt(KEY_TASK_ERROR_CODE, errorCode);
        AppConfig4.getPreferences().commit();
    }

    public void clearTaskStatus() {
        AppConfig4.getPreferences().remove(KEY_TASK_TYPE);
        AppConfig4.getPreferences().remove(KEY_TASK_ERROR_CODE);
        AppConfig4.getPreferences().commit();
    }

    /**
     * "running" while a stored task has not ended, "failed" when it ended with an error, null when
     * no task is stored.
     */
    public String getTaskStatus() {
        if (!AppConfig4.getPreferences().has(KEY_TASK_TYPE)) {
            return null;
        }
        return AppConfig4.getPreferences().has(KEY_TASK_ERROR_CODE) ? "failed" : "running";
    }

    /**
     * The type of the stored task when it failed, else 0.
     */
    public int getFailedTaskType() {
        return "failed".equals(getTaskStatus()) ? AppConfig4.getPreferences().getInt(KEY_TASK_TYPE, 0) : 0;
    }

    /**
     * "running" while a task is stored with no error code yet, else null.
     */
    public String getTransferQueueState() {
        return "running".equals(getTaskStatus()) ? "running" : null;
    }

    /**
     * Drops the stored state of a task of taskType; -1 for a task of any type.
     */
    public void clearCache(int taskType) {
        if (taskType == -1 || AppConfig4.getPreferences().getInt(KEY_TASK_TYPE, -1) == taskType) {
            clearTaskStatus();
        }
    }

    public void clean() {
        clearTaskStatus();
    }

    /**
     * Drops everything stored here (at logout).
     */
    public void clearAll() {
        clearTaskStatus();
    }
}
