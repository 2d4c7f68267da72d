/*
 * Bundles a built notification with the small and large panel objects that belong to it, so they
 * can be returned together.
 */
package com.baidu.netdisk.youth.transfer

import android.app.Notification

data class TaskNotificationReturnValue(
        val notification: Notification, // 通知
        val taskToolsSmallNotification: TaskToolsNotification, // 传输列表面板的小面板
        val taskToolsNotification: TaskToolsNotification// 传输列表面板的大面板
)
