/*
 * Names the three indexes created on the recent-operation table.
 */
package com.baidu.netdisk.recent.common.contract.column

object RecentColumns {
    const val INDEX_FILE_CATEGORY = "common_recent_file_category"

    const val INDEX_FSID = "common_recent_fsid"

    const val INDEX_MTIME = "common_recent_mtime"
}
