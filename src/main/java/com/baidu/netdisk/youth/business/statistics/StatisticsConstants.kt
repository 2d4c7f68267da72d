/*
 * Event id and event value strings for statistics logging; SHOW_0_EVENT is sent when the buy flow
 * opens directly.
 */
package com.baidu.netdisk.youth.business.statistics

object StatisticsConstants {

    // 日志上报
    const val UBC_EVENT_ID = "5388"

    // 页面展示
    const val SHOW_0_EVENT = "syyd_show_0"

    // 页面展示
    const val SHOW_1_EVENT = "syyd_show_1"

    // 返回到netdisk展示
    const val BACK_SHOW_EVENT = "syback_show"

    // 返回到netdisk点击
    const val BACK_CLICK_EVENT = "syback_clk"
}
