/*
 * Three fixed string keys for offline download state; nothing here reads or writes the values they
 * name.
 */
package com.baidu.netdisk.share.storage.offlinedownload;

public class OfflineDownloadKeys {
    public static final String OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS
            = "IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS";

    public static final String LIST_REST_TASK_SUCCESS
            = "list_rest_task_success";

    public static final String WISE_OFFLINE_DOWNLOAD_LIST = "wise_offline_download_list";
}
