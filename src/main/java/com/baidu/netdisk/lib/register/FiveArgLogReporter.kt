/*
 * Adapts a five-string function type to ComponentManager.reportLog, passing the arguments through
 * unchanged and in the same order.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.component.analytics.ComponentManager

/** 五参日志上报，转给 [ComponentManager.reportLog] */
internal object FiveArgLogReporter : (String, String, String, String, String) -> Unit {
    override fun invoke(logId: String, space: String, mouduleId: String, taskId: String, message: String) {
        ComponentManager.reportLog(logId, space, mouduleId, taskId, message)
    }
}
