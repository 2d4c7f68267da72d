/*
 * Names the SQLite table that stores recent operation records.
 */
package com.baidu.netdisk.recent.common.contract.table

object RecentTableContract {
    const val TABLE_OPERATION = "common_recent_operation"
}
