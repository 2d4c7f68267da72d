/*
 * Puts a result receiver into an intent and observes it, so a purchase result reaches onBuySuccess
 * on this owner's lifecycle. With neither a given intent nor an Activity intent, nothing happens.
 */
package com.baidu.netdisk.ui.businessplatform.extension

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.ui.xpan.extension.createReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.torsavio.kotlin.extension.invoke

/**
 * @param [resultReceiver] 用于放入购买结果回调的 Intent，为空时使用 Activity 的 intent
 */
fun LifecycleOwner.observerBuyProductResult(resultReceiver: Intent?,
                                            onBuySuccess: () -> Unit) {
    (resultReceiver ?: (this as? Activity)?.intent)?.also { intent ->
        val buyLiveData = MutableLiveData<CustomResult<Int>>()
        // The receiver is built from buyLiveData with a handler on the main looper.
        val receiver = buyLiveData.createReceiver(Handler(Looper.getMainLooper()), null)

        intent.invoke {
            "com.torsavio.extra.RESULT_RECEIVER" - receiver
        }

        // Any emitted value triggers onBuySuccess; its content is not checked.
        buyLiveData.observe(this) { onBuySuccess() }
    }
}
