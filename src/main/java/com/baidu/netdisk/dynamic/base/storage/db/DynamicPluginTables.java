/*
 * Holds the table names for the plugin records and the download task records.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

/**
 * DB操作封装的内部表名
 */
interface DynamicPluginTables {
    String PLUGINS_TABLE = "plugins";
    String DOWNLOAD_TASKS_TABLE = "download_tasks";
}
