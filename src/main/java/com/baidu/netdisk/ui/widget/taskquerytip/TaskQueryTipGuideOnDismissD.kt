/*
 * Privilege guide callback that, after the superclass onDismiss, dismisses the task query toast
 * through TaskQueryTipManager.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import com.baidu.netdisk.business.guide.PrivilegeGuideCallback

class TaskQueryTipGuideOnDismissD internal constructor() : PrivilegeGuideCallback() {

    override fun onDismiss() {
        super.onDismiss()
        TaskQueryTipManager.dismissToast()
    }
}
