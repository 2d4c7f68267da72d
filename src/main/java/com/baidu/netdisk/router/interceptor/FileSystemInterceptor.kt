/*
 * ARouter interceptor that diverts filesystem routes. A postcard whose path matches
 * /<word>/filesystem/<word> is interrupted, and if its extras hold an "activity" class name, that
 * component in this app's package is started from the top activity. All other routes continue
 * unchanged. init must run first so the package name is known.
 */
package com.baidu.netdisk.router.interceptor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.baidu.netdisk.BaseActivity

class FileSystemInterceptor : IInterceptor {

    var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        var processed = true
        postcard?.path?.let { path ->
            if (path.matches(Regex("^/\\w*/filesystem/\\w*"))) {
                processed = false
                (postcard.extras?.get("activity") as? String)?.let {
                    BaseActivity.getTopActivity().let { activity ->
                        val packageName = context?.packageName ?: ""
                        activity?.apply {
                            startActivity(Intent().setComponent(ComponentName(packageName, it)))
                        }
                    }
                }
            }
        }
        if (processed) callback?.onContinue(postcard) else callback?.onInterrupt(null)
    }
}
