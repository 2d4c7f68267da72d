package com.baidu.netdisk.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.netdisk.versionupdate.VersionUpdateUtils

class UpgradeInterceptor : IInterceptor {

    var extrasKey = "m_n_v"

    // Redirects to the upgrade page instead of continuing when the extras carry a version that needs it
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // The extras key is a var, so callers can point the check at a different key; a missing or
        // non-String value lets navigation continue.
        val result = postcard?.extras?.get(extrasKey)
        if (result is String && VersionUpdateUtils.isForceVersion(result)) {
            // The original navigation is interrupted on this path, so it does not continue.
            ARouter.getInstance().build("/netdisk/native/upgrade/activity").withBoolean("isupgrade",true)
                    .navigation()
            callback?.onInterrupt(RuntimeException("Redirected to the upgrade page"))
        } else {
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {
    }
}
