/*
 * Reads the quick_diff_subprocess config switch, which defaults to true, and logs its value before
 * returning it.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.config.AppConfig4
import com.torsavio.kotlin.extension.d

internal object SubprocessEnabledFlag : () -> Boolean {
    override fun invoke(): Boolean {
        return AppConfig4.getInstance().getBoolean("quick_diff_subprocess", true).d("是否开启独立进程配置")
    }
}
