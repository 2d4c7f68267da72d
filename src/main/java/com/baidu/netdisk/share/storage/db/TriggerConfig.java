/*
 * Constants for database triggers, including the history trigger's name and the 50-row history cap
 * it enforces.
 */
package com.baidu.netdisk.share.storage.db;

/**
 * 数据库的trigger的配置属性
 */
interface TriggerConfig {
    String historyResourceDeleteTrigger = "history_resource_operation_list_delete";
    String positionAddTable = "position_add";
    int initialVersionValue = 1;
    int maxHistoryResourceCount = 50;
}
