/*
 * Shared base for guide actions: it stores the bundle from attachParam in params, and its
 * performClick only logs, so subclasses call it before acting.
 */
package com.baidu.netdisk.youth.business.actions

import android.content.Context
import android.os.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("BaseAction")
abstract class BaseAction(context: Context) : IAction {
    var params: Bundle? = null
    override fun attachParam(bundle: Bundle) {
        "attchParam $bundle".d()
        this.params = bundle
    }

    override fun performClick() {
        "perform click".d()
    }
}
