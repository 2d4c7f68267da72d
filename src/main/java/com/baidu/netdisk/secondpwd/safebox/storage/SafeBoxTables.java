/*
 * Names of the user info, safe box file list and search tables.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

/**
 * 保险箱相关数据表名
 *
 */
public interface SafeBoxTables {

    String userInfoTable = "user_info";

    String safeBoxFileListTable = "safe_box_file_list";

    String safeBoxSearchTable = "safe_box_search";
}
