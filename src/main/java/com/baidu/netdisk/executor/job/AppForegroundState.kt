/*
 * Stores the foreground flag in AppConfig3 under one key, so isForeground returns the last state
 * recorded by enterForeground or enterBackground, even across instances.
 */
package com.baidu.netdisk.executor.job

import com.baidu.netdisk.config.AppConfig3
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * app前后台状态管理。
 */
@Tag("AppForegroundState")
internal class AppForegroundState {

    private val foregroundStateKey = "running_state_is_foreground"

    fun enterForeground() {
        "进入前台".d()
        AppConfig3.getInstance().put(foregroundStateKey, true)
    }

    fun enterBackground() {
        "进入后台".d()
        AppConfig3.getInstance().put(foregroundStateKey, false)
    }

    /**
     * Falls back to false when the key was never written or the stored value is null.
     */
    fun isForeground() = AppConfig3.getInstance().get(foregroundStateKey, false) ?: false

}
