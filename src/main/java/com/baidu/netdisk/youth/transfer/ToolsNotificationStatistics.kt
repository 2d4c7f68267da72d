/*
 * Reports how long a notification panel stays visible. recordShow stores the show time for a
 * source in AppConfig4 and sends a show event, and recordDismiss later reads that stored time back
 * to send a dismiss event with the elapsed duration.
 */
package com.baidu.netdisk.youth.transfer

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

/**
 * Description:面板统计埋点
 */
object ToolsNotificationStatistics {


    //<editor-fold desc="页面跳转字段">
    /**
     * 跳转地址
     */
    const val EXTRA_TARGET_EXTRA: String = "target_extra"

    /**
     * 跳转标示符
     */
    const val EXTRA_TARGET_SOURCE: String = "target_source"

    /***跳转key */
    const val EXTRA_TARGET_KEY:String = "target_key"
    //</editor-fold>

    /**
     * aciton
     */
    const val ACTION_TOOLS_NOTIFICATION: String = "com.baidu.netdisk.action.tools_notification_action"


    const val ACTION_TOOLS_NOTIFICATION_DISMISS: String = "com.baidu.netdisk.action.tools_notification_dismiss"

    private const val PREF_SHOW_TIME_KEY = "show_tools_notification_time"


    /**
     * 面板展示时调用统计
     */
    @JvmStatic
    fun recordShow(source: String) {
        val showTime = System.currentTimeMillis()
        // The key is suffixed with source, so each source keeps its own show time, and a later
        // show for the same source overwrites the earlier one.
        AppConfig4.getInstance().putLong(PREF_SHOW_TIME_KEY + source, showTime)

        val json = JSONObject()
        json.put("show_time", showTime)
        UBCStatistics.onEventStatistics("3920", "yanfa", "duration", "keep_alive_page", "show_time", source, json)
    }

    /**
     * 面板销毁时调用统计
     */
    @JvmStatic
    fun recordDismiss(source: String) {
        // -1 marks that no show time is stored, for example when recordDismiss runs before any
        // recordShow for this source.
        val showTime = AppConfig4.getInstance().getLong(PREF_SHOW_TIME_KEY + source, -1)
        // 没有记录展示时间时不上报
        if (showTime == -1L) {
            return
        }

        val currentTime = System.currentTimeMillis()

        val json = JSONObject()
        json.put("show_time", showTime)
        json.put("dismiss_time", currentTime)
        // Elapsed milliseconds: shown at 1000 and dismissed at 4500 gives 3500.
        json.put("duration", currentTime - showTime)

        UBCStatistics.onEventStatistics("3920", "yanfa", "duration", "keep_alive_page", "dismiss_time", source, json)
    }
}
