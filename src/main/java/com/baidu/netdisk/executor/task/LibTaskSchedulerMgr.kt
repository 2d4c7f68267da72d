/*
 * Holds process-wide hooks and pool settings that the host sets at runtime. When a hook is unset,
 * the uid comes back empty, the rename check and name filter pass, and stats are dropped.
 */
package com.baidu.netdisk.executor.task

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("LibTaskSchedulerMgr")
object LibTaskSchedulerMgr {

    var uidProvider: (() -> String?)? = null
        set(value) {
            "mGetUIDInvoke set".d()
            field = value
        }

    var nameFilter: ((String) -> Boolean)? = null

    var uidRenameCheck: ((oldUID: String, name: String) -> Boolean)? = null

    var statsReporter: ((name: String, a: Long, b: Long, c: Long, d: Long) -> Unit)? = null

    /**
     * BlockUploadScheduler uses this as its fallback size cap and poolSizeStep as its growth step.
     */
    var defaultMaxPoolSize = 10
    var poolSizeStep = 1

    fun getUid(): String {
        return uidProvider?.invoke() ?: ""
    }

    fun checkUidRename(oldUID: String, name: String): Boolean {
        return uidRenameCheck?.invoke(oldUID, name) ?: true
    }

    fun isNameAllowed(name: String): Boolean {
        return nameFilter?.invoke(name) ?: true
    }

    fun reportStats(name: String, a: Long, b: Long, c: Long, d: Long) {
        statsReporter?.invoke(name, a, b, c, d)
    }
}
