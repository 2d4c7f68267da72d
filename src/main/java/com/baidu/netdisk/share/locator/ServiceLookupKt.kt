/*
 * Resolves a service interface to an implementation by its reified type. IWatermarkService is the
 * only type handled, and any other type throws IllegalArgumentException.
 */
package com.baidu.netdisk.share.locator

import android.content.Context
import com.baidu.netdisk.share.service.IWatermarkService
import com.baidu.netdisk.share.service.WatermarkServiceImpl

inline fun <reified T> Context.getService(): T? {
    return when (T::class) {
        IWatermarkService::class -> WatermarkServiceImpl(applicationContext)
        else -> throw IllegalArgumentException("找不到服务" + T::class)

    } as? T
}
