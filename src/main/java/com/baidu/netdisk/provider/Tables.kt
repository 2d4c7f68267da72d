/*
 * Holds the table name used both by the opener's CREATE TABLE and by the provider's queries.
 */
package com.baidu.netdisk.provider

/**
 * 数据库表名声明
 */
interface Tables {

    companion object TablesHolder {
        const val TABLE_NAME = "file_browse_position"
    }
}
