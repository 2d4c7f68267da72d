/*
 * Stores the registered notification factory; getNotification invokes it on every call and throws
 * UnsupportedOperationException until setNotificationFactory has been called.
 */
package com.baidu.netdisk.cloudfile.base

object TaskQueryTipManager {

    private var notificationFactory: (() -> CloudFileBaseNotification)? = null

    @JvmStatic
    fun setNotificationFactory(cloudFile: () -> CloudFileBaseNotification) {
        notificationFactory = cloudFile
    }

    @JvmStatic
    fun getNotification(): CloudFileBaseNotification {
        return notificationFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseNotification first!")
    }
}
