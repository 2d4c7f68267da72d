/*
 * Gathers the integer notification codes, intent action and extra-key strings, the default channel
 * id and title, and one shared time formatter. Apart from the formatter, every member is a
 * compile-time constant. Callers compare incoming codes against these values or attach the strings
 * to intents. The formatter is the only mutable state: setTimeFormat replaces it, and
 * getTimeFormat hands out the current instance.
 */
package com.baidu.netdisk.notification

import java.text.SimpleDateFormat

object NotificationConstants {
    /**
     * Starts as a 24-hour "HH:mm" pattern, so 9:05 p.m. formats as "21:05".
     */
    private var timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Each NOTIFICATION_CODE_ constant's value equals the number in its name, so a value can be
     * found by its name alone.
     */
    const val NOTIFICATION_CODE_3302 = 3302

    // 默认的push_channel_id
    const val DEFAULT_CHANNEL_ID = "100001"

    // extra message type in notification intent
    const val EXTRA_MESSAGE_TYPE = "extra_message_type"

    const val NOTIFICATION_CODE_2002 = 2002

    const val NOTIFICATION_CODE_2003 = 2003

    const val NOTIFICATION_CODE_2004 = 2004

    const val NOTIFICATION_CODE_2005 = 2005

    const val NOTIFICATION_CODE_3001 = 3001

    const val NOTIFICATION_CODE_4001 = 4001

    const val NOTIFICATION_CODE_10000 = 10000

    const val NOTIFICATION_CODE_10001 = 10001

    const val NOTIFICATION_CODE_10002 = 10002

    const val NOTIFICATION_CODE_5000 = 5000

    const val NOTIFICATION_CODE_6001 = 6001

    const val NOTIFICATION_CODE_7002 = 7002

    const val NOTIFICATION_CODE_8000 = 8000

    const val NOTIFICATION_CODE_8001 = 8001

    const val NOTIFICATION_CODE_9001 = 9001

    const val NOTIFICATION_CODE_3002 = 3002

    const val NOTIFICATION_CODE_1010 = 1010

    const val NOTIFICATION_CODE_1011 = 1011

    const val NOTIFICATION_CODE_1012 = 1012

    const val NOTIFICATION_CODE_20001 = 20001

    const val NOTIFICATION_CODE_30001 = 30001

    const val NOTIFICATION_CODE_41001 = 41001

    const val NOTIFICATION_CODE_41002 = 41002


    const val NOTIFICATION_CODE_50001 = 50001

    const val NOTIFICATION_CODE_51001 = 51001

    const val NOTIFICATION_CODE_51002 = 51002

    // 通知标题
    const val NOTIFICATION_TITLE = "网盘通知"

    /**
     * These are intent action strings, and a broadcast reaches a receiver only when its filter
     * lists the exact same text.
     */
    const val AUDIO_NOTIFICATION_ACTION = "com.baidu.netdisk.audio.notification"
    const val AUDIO_CLOSE_NOTIFICATION_ACTION = "com.baidu.netdisk.audio.close_notification"

    // 用于tag
    const val NOTIFICATION_TAG = "notification"

    const val NOTIFICATION_CODE_1000 = 1000
    const val NOTIFICATION_CODE_1001 = 1001
    const val NOTIFICATION_CODE_1003 = 1003
    const val NOTIFICATION_CODE_1004 = 1004
    const val NOTIFICATION_CODE_1005 = 1005
    const val NOTIFICATION_CODE_1007 = 1007
    const val NOTIFICATION_CODE_1009 = 1009
    const val NOTIFICATION_CODE_1013 = 1013
    const val NOTIFICATION_CODE_1015 = 1015
    const val NOTIFICATION_CODE_1016 = 1016

    const val NOTIFICATION_CODE_2000 = 2000

    const val NOTIFICATION_CODE_2001 = 2001

    const val NOTIFICATION_CODE_3301 = 3301

    const val NOTIFICATION_CODE_3303 = 3303

    const val NOTIFICATION_CODE_51003 = 51003

    const val NOTIFICATION_CODE_51004 = 51004

    const val NOTIFICATION_CODE_51005 = 51005

    const val NOTIFICATION_CODE_51006 = 51006

    const val NOTIFICATION_CODE_51007 = 51007

    const val NOTIFICATION_CODE_55001 = 55001

    const val NOTIFICATION_CODE_55002 = 55002

    const val NOTIFICATION_CODE_56000 = 56000

    const val NOTIFICATION_CODE_57000 = 57000

    const val NOTIFICATION_CODE_60001 = 60001

    const val NOTIFICATION_CODE_60002 = 60002

    const val NOTIFICATION_CODE_70001 = 70001
    /**
     * 流量提醒通知左侧按钮点击
     */
    const val FLOW_ALERT_LEFT_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT"

    /**
     * 流量提醒通知右侧按钮点击
     */
    const val FLOW_ALERT_RIGHT_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"
    /**
     * 标识来自流量提醒通知
     */
    const val FROM_FLOW_ALERT_NOTIFICATION = "FROMFLOWALERTNOTIFICATION"

    /**
     * This is the only notification code below 1000.
     */
    const val NOTIFICATION_CODE_16 = 16
    // 广播消息key
    const val NAVIGATE_TO_OFFLINE_ACTION = "com.baidu.netdisk.NAVIGATE_2_OFFLINE_ACTIVITY"
    /**
     * Like the other actions here, these strings must match exactly between the sender's intent
     * and the receiver's filter.
     */
    const val ALBUM_BACKUP_TO_LOGIN_ACTION = "com.baidu.netdisk.ALBUMBACKUPACTIVITY_2_LOGIN"
    const val NO_LONGER_APPEAR_ACTION = "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_NO_LONGER_APPEAR"
    // 清除自动备份
    const val CLEAR_ALBUM_BACKUP_ACTION = "com.baidu.netdisk.NOTIFICATION_CLEAR_ALBUMBACKUP"
    // 标识是否来自通知栏的点击跳转
    const val EXTRA_IS_FROM_NOTIFICATION = "extra_is_from_notification"
    /**
     * 标识无效用户
     */
    const val EXTRA_INVALID_USER = "extra_invalid_user"
    /**
     * 显示无效用户dialog
     */
    const val SHOW_INVALID_DIALOG_ACTION = "com.baidu.netdisk.util.ACTION_SHOW_INVALID_DIALOG"
    /**
     * 标识来自推送系统的通知
     */
    const val EXTRA_FROM_PUSH_SYSTEM_NOTIFY = "extra_from_push_system_notify"

    /**
     * This name carries no number, and its value 7001 falls between NOTIFICATION_CODE_6001 and
     * NOTIFICATION_CODE_7002.
     */
    const val PUSH_TO_DEVICE = 7001

    /**
     * Replaces the shared formatter for every later getTimeFormat call, wherever that call is
     * made.
     */
    fun setTimeFormat(format: SimpleDateFormat) {
        timeFormat = format
    }

    /**
     * Returns the stored instance itself, so a caller that changes its pattern changes it for
     * every other caller too.
     */
    fun getTimeFormat(): SimpleDateFormat {
        return timeFormat
    }
}
