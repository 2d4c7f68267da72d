/*
 * Resolves a service from a Context by reified type. Only IDoubleListReportService is accepted and
 * any other type throws. Each call builds a new DoubleListReportServiceImpl on the application
 * context.
 */
package com.baidu.netdisk.youth.doublelist.service

import android.content.Context
import com.baidu.netdisk.youth.doublelist.DoubleListReportServiceImpl
import com.baidu.netdisk.youth.doublelist.IDoubleListReportService

inline fun <reified T : Any> Context.getService(): T {
    // 仅支持 IDoubleListReportService
    if (T::class != IDoubleListReportService::class) {
        throw IllegalArgumentException("找不到服务${T::class}")
    }
    val service = DoubleListReportServiceImpl(applicationContext)
    return service as T
}
