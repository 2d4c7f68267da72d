/*
 * Callback handed the DbResult of one SQL operation.
 */
package com.baidu.searchbox.discovery.novel.database.db;

public interface OnSqlOperateCallback {
    void onOperate(DbResult dbResult);
}
