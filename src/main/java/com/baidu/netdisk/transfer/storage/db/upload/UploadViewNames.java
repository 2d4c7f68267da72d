/*
 * Names of the three upload views that the upload migrations recreate: processing, finished and
 * failed.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * 上传
 * 处理中上传任务视图名
 * 完成任务视图名
 * 失败任务视图名
 */
interface UploadViewNames {
    String processingTasksView = "v_uploadload_processing_tasks";
    String finishedTasksView = "v_upload_finished_tasks";
    String failedTasksView = "v_upload_failed_tasks";
}
