/*
 * Declares notification hooks: showing a task-query tip for a broadcast bean, and switching
 * notifications on or off.
 */
package com.baidu.netdisk.cloudfile.base

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean

/**
 * 通知栏需要的方法
 */
interface CloudFileBaseNotification {

    fun showTaskQueryTip(bean: FileManagerBroadcastBean)

    fun setNotificationEnabled(value: Boolean)

}
