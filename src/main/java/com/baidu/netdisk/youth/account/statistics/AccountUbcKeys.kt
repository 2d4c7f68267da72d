/*
 * String constants used as statistics event ids and as module and page keys for the privacy alert,
 * exposed as compile-time values.
 */
package com.baidu.netdisk.youth.account.statistics

/** Account 模块使用的 UBC（统计）事件 key。 */
object AccountUbcKeys {
    const val NET_BASICS_MODULE = "net_basics"

    const val PRIVACY_ALERT_SHOW_ID = "4236"
    const val PRIVACY_ALERT_CLICK_ID = "2102"
    const val PRIVACY_ALERT_AGREE_ID = "4237"
    const val PRIVACY_POLICY_ALERT_PAGE = "privacy_policy_alert_page"

    const val PRIVACY_ALERT_TYPE_ID = "691"
}
