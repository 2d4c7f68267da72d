/*
 * Holds the intent extra keys that carry a file-manager task's type, id, progress, failure type,
 * counts and error path, plus a page flag and its values.
 */
package com.baidu.netdisk.cloudfile.constant;

/**
 * 文件管理相关的一些extra属性常量
 */
public interface FileManagerExtras {

    String EXTRA_TASK_TYPE = "extra_file_manager_task_type";

    String EXTRA_TASK_ID = "extra_file_manager_task_id";

    // 任务的进度
    String EXTRA_PROGRESS = "extra_file_manager_progress";

    // 任务失败的类型
    String EXTRA_FAILED_TYPE = "extra_file_manager_failed_type";

    // 任务某种状态的任务数
    String EXTRA_NUMBERS = "extra_file_manager_numbers";

    // 如果出错了, 出错的网盘路径
    String EXTRA_ERROR_PATH = "extra_file_manager_error_path";

    String EXTRA_WITH_PAGE = "extra_file_manager_with_page";

    int PAGE_FLAG_ON = 1;

    int DEFAULT_PAGE = -1;
}
