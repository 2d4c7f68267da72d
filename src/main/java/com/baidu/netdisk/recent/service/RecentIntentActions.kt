/*
 * Intent action and extra keys that RecentSyncLauncher writes and CommonRecentService reads to
 * choose a job.
 */
package com.baidu.netdisk.recent.service

object RecentIntentActions {
    const val ACTION_DIFF = "com.baidu.netdisk.ACTION_COMMON_RECENT_DIFF"
    const val ACTION_CLEAR_OPERATION = "com.baidu.netdisk.ACTION_COMMON_RECENT_CLEAR_OPERATION"
    const val OPERATION_ID_EXTRA = "com.baidu.netdisk.INTENT_EXTRAS_OPERATION_ID"
}
