package com.baidu.netdisk.cloudfile.constant;

/**
 * 主要存放文件相关Broadcast的常用params
 */
public interface CloudFileBroadcastParams {
    // 接收文件管理相关action的intent filter
    String ACTION_FILE_MANAGER_PROGRESS =
            "com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS";

    // 文件管理相关提供的提供给action接收者的key值
    String EXTRA_FILE_MANAGER_RESULT_KEY =
            "extra_file_manager_result";

    // 个人文件过多的动作
    String ACTION_PERSONAL_FILES_TOO_MUCH =
            "com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH";
}
