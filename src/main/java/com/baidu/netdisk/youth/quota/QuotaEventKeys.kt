/*
 * String constants for one statistics event id plus the click and display key names.
 */
package com.baidu.netdisk.youth.quota

object QuotaEventKeys {
    const val QUOTA_EVENT_ID = "5387"
    const val MAIN_CLICK_KEY = "mainkr_clk"
    const val QUOTA_GL_CLICK_KEY = "quotagl_clk"
    const val QUOTA_BAR_SHOW_KEY = "quotabar_show"
    const val ORDER_LIST_CLICK_KEY = "order_list_clk"
}
