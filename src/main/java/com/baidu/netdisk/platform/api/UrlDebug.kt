/*
 * When logging is enabled and DebugSettings maps key to a host, this swaps the fixed https
 * production origin for plain http on that host.
 */
package com.baidu.netdisk.platform.api

import com.torsavio.kotlin.extension.Logger

/**
 * 若开启了调试开关，则使用指定环境的域名。
 */
internal fun String.replaceHostForDebug(key: String): String {
    if (Logger.enable) {
        val debugHost = DebugSettings.get(key)
        if (debugHost != null) {
            return replace("https://pan.baidu.com", "http://$debugHost")
        }
    }
    return this
}
