/*
 * Resolves a cloud-file service from its reified type parameter. Only ICloudFileAutoService is
 * mapped, and each call builds a new CloudFileAutoServiceImpl from the application context.
 */
package com.baidu.netdisk.cloudfile.locator

import android.content.Context
import com.baidu.netdisk.cloudfile.service.CloudFileAutoServiceImpl
import com.baidu.netdisk.cloudfile.service.ICloudFileAutoService

/**
 * CloudFileService的服务定位器
 */
object ServiceLocator {

    /**
     * 获取CloudFile服务，作为ServiceLocator使用
     */
    @JvmStatic
    inline fun <reified T> getCloudFileService(context: Context): T {
        // Matching is on the exact KClass, so asking for CloudFileAutoServiceImpl itself throws
        // IllegalArgumentException.
        return when (T::class) {
            ICloudFileAutoService::class -> {
                val appContext = context.applicationContext
                CloudFileAutoServiceImpl(appContext) as T
            }

            else -> throw IllegalArgumentException("找不到服务" + T::class)
        }
    }

}
