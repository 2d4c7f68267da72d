/*
 * Shared names of the download database views, used by the upgrade classes when they create, drop
 * and rebuild views.
 */
package com.baidu.netdisk.transfer.storage.db.download;

/**
 * 定义下载相关的数据库视图名称
 */
interface DownloadViewNames {
    String PROCESSING_TASKS_VIEW = "v_download_processing_tasks";
    String FINISHED_TASKS_VIEW = "v_download_finished_tasks";
    String FINISHED_TASKS_AND_DIRS_VIEW = "v_download_finished_tasks_and_dirs";
    String FAILED_TASKS_VIEW = "v_download_failed_tasks";
    String SUB_FINISHED_TASKS_VIEW = "v_download_sub_finished_tasks";
}
