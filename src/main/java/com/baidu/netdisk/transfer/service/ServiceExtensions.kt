/*
 * Resolves a service by its reified type: IDeviceOverrunService gets a new
 * DeviceOverrunServiceImpl on each call, built on the application context, and any other type
 * throws IllegalArgumentException.
 */
package com.baidu.netdisk.transfer.service

import android.content.Context
import com.baidu.netdisk.transfer.DeviceOverrunServiceImpl
import com.baidu.netdisk.transfer.IDeviceOverrunService

inline fun <reified T> Context.getService(): T =
    when (T::class) {
        IDeviceOverrunService::class -> DeviceOverrunServiceImpl(applicationContext)
        else -> throw IllegalArgumentException("找不到服务" + T::class)
    } as T
