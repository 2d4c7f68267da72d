/*
 * Shared constants for the recent provider. pendingNotifications lives in this object, so every
 * provider instance uses one map from URI strings to resolvers awaiting a debounced refresh.
 */
package com.baidu.netdisk.recent.common.provider

import android.content.ContentResolver
import com.baidu.netdisk.recent.common.contract.table.RecentTableContract

object CommonRecentProviderConfig {
    internal const val TABLE_NAME = RecentTableContract.TABLE_OPERATION

    internal const val REFRESH_DELAY_MS = 500

    internal const val TAG_NAME = "CommonRecentProviderInfo"

    internal const val MSG_REFRESH = 100

    @JvmStatic
    val pendingNotifications = HashMap<String, ContentResolver>()
}
