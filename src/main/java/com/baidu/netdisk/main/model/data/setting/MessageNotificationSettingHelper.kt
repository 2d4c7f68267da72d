/*
 * Reads the notification setting JSON string from AppConfig4 under one key, parses it with Gson
 * into MessageNotificationSettingArea, and picks one category by cfgCategoryKey. Both functions
 * read and parse again on every call. Any exception is logged through e() and turns into a null
 * result.
 */
@file:JvmName("MessageNotificationSettingHelper")

package com.baidu.netdisk.main.model.data.setting

import com.baidu.netdisk.config.AppConfig4
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e

/**消息提醒设置帮助类
 */

private const val tipsCategoryKey = "message_notification_setting_tips"
private const val alertTonesCategoryKey = "alert_tones"

fun getTipsItem(): MessageNotificationItem? {
    return runCatching {
        val value = AppConfig4.getInstance()
            .getString("key_message_notification_setting")
        val area = Gson()
            .fromJson(value, MessageNotificationSettingArea::class.java)

        // find takes the first category whose key matches, and the tips item is the first node in
        // it; the result is null if the category is absent or its list is empty.
        area?.cfgList?.find {
            it.cfgCategoryKey == tipsCategoryKey
        }?.nodeList?.firstOrNull()
    }
        .onFailure {
            it.e()
        }
        .getOrNull()
}

fun getAlertTonesList(): List<MessageNotificationItem>? {
    return runCatching {
        val value = AppConfig4.getInstance()
            .getString("key_message_notification_setting")
        val area = Gson()
            .fromJson(value, MessageNotificationSettingArea::class.java)

        // Returns the alert tones category's whole node list, or null if there is no such
        // category.
        area?.cfgList?.find {
            it.cfgCategoryKey == alertTonesCategoryKey
        }?.nodeList
    }
        .onFailure {
            it.e()
        }
        .getOrNull()
}
