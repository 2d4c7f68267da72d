package com.baidu.netdisk.cloudfile.storage.db.searchfts

/**
 * 搜索表内置字段
 */
object FtsRowIdColumn {
    /**
     * 内置列名
     */
    const val ROW_ID_COLUMN = "ROWID"
}
