/*
 * Stateless singleton Runnable whose run dismisses the task query toast through
 * TaskQueryTipManager.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

internal object TaskQueryTipDismissRunnable : Runnable {
    override fun run() {
        TaskQueryTipManager.dismissToast()
    }
}
