/*
 * Names the SQLite tables of the share directory store. The baby type, travel type, differences
 * and change notification names equal the URI segments that ShareDirectoryContract builds, and
 * Triggers and the permissions CREATE TABLE statement build their SQL from these names.
 */
package com.baidu.netdisk.sharedirectory.provider;

public interface Tables {
    /**
     * 旅行类型所属目录.
     */
    String TRAVEL_TYPE_INFORMATION = "travel_type_information";
    /**
     * 亲子类型所属目录.
     */
    String BABY_TYPE_INFORMATION = "baby_type_information";
    /**
     * 分享目录文件表.
     */
    String SHARE_DIRECTORY_FILES = "share_directory_files";

    /**
     * 刷新目录文件表.
     */
    String REFRESH_DIRECTORY_FILES = "refresh_directory_files";

    /**
     * 差异体表.
     */
    String DIFFERENCES = "differences";

    /**
     * 根目录表.
     */
    String ROOT_DIRECTORY = "root_directory";

    /**
     * 共享目录权限表
     */
    String SHARE_DIRECTORY_FILES_PERMISSION = "share_directory_files_permission";


    /**
     * 用于存储operation log信息的表.
     */
    public static final String OPERATION_LOG = "operation_log";

    /**
     * 用于存储change notification信息的表.
     */
    public static final String CHANGE_NOTIFICATION = "change_notification";
}
