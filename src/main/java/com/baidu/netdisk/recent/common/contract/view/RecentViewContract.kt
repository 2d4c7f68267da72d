/*
 * Names the SQLite view that joins recent operations with cached file rows.
 */
package com.baidu.netdisk.recent.common.contract.view

object RecentViewContract {
    const val VIEW_CATEGORY_DOCUMENT = "common_recent_view_category_document"
}
