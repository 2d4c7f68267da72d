/*
 * Starts the purchase screen with an intent that first gets a result receiver, so onBuySuccess is
 * called when a result comes back.
 */
package com.baidu.netdisk.ui.businessplatform.extension

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * [observerBuyProductResult] 要和 [startActivity] 方法一起调用，且要在 [startActivity] 之前执行。
 */
fun FragmentActivity.buyProduct(intent: Intent,
                                onBuySuccess: () -> Unit) {
    observerBuyProductResult(intent, onBuySuccess)
    startActivity(intent)
}
