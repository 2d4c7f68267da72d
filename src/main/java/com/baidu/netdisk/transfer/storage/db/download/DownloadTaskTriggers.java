/*
 * Names SQLite triggers for the download tables; DownloadSchemaUpgrade creates the one named
 * TRIGGER_DELETE_TASK_DIR.
 */
package com.baidu.netdisk.transfer.storage.db.download;

/**
 * Downloader表触发器
 *
 */
interface DownloadTaskTriggers {

    String TRIGGER_DELETE_DOWNLOADTASK = "downloadtask_delete";
    String TRIGGER_DELETE_FILE = "file_delete_download";
    String TRIGGER_DELETE_SMOOTH_VIDEO = "task_delete_smooth_video_task_info";
    String TRIGGER_DELETE_TASK_DIR= "task_delete_task_dir_info";    // 删除任务的同时，删除相关信息
}
