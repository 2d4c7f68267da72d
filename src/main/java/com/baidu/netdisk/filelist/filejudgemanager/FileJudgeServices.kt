/*
 * Maps a requested interface type to a new service instance, throwing for any type it does not
 * know.
 */
package com.baidu.netdisk.filelist.filejudgemanager

import android.content.Context
import com.baidu.netdisk.filelist.filejudgemanager.logic.DeleteOperateService
import com.baidu.netdisk.filelist.filejudgemanager.logic.IDeleteOperateService

/**
 * 根据接口类型创建对应的服务实现
 */
inline fun <reified T> Context.getService(): T {
    // Reified T lets the when branch compare the actual requested class at runtime.
    return when (T::class) {
        IDeleteOperateService::class -> {
            DeleteOperateService(applicationContext) as T
        }

        else -> throw IllegalArgumentException("Unknown class" + T::class)
    }
}
