/*
 * Resolves a service by its reified type; only IMainConfigService is known, built on the
 * application context with a new instance per call, and any other type throws
 * IllegalArgumentException.
 */
package com.baidu.netdisk.main

import android.content.Context

inline fun <reified T> Context.getService(): T {
    return when (T::class) {
        IMainConfigService::class -> MainPageHelper(this.applicationContext) as T
        else -> throw IllegalArgumentException("找不到服务" + T::class)
    }
}
