/*
 * Table names that the download triggers, indexes and views concatenate into their SQL; they must
 * match the literal CREATE TABLE names.
 */
package com.baidu.netdisk.transfer.storage.db.download;

public interface Tables {
    String DOWNLOAD_TASKS = "download_tasks";

    String DELETED_DOWNLOAD_TASKS = "deleted_download_tasks";

    String DOWNLOAD_TASK_FILES = "download_task_files";

    String SMOOTH_VIDEO_TASK_INFO = "smooth_video_task_info";

    String DOWNLOAD_DIR_TASKS = "download_dir_tasks";

    String TASK_DIRS = "task_dirs";
}
