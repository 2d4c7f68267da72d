/*
 * Shared fragment tags, the preference key for the last report date, and the ten-second start
 * delay.
 */
package com.baidu.netdisk.ui.appid

object AppIdConstants {

    const val APPID_FRAGMENT_TAG = "AppIdFragment"
    const val FRAGMENT_TAG = "WebAppIdFragment"
    const val SP_KEY_APPID_DATE = "is_appid_report"
    const val APP_ID_TASK_DELAY = 10 * 1000L
    private const val MAX_ATTEMPTS = 10
}
