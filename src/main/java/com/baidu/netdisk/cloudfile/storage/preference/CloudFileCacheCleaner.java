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
}
