/*
 * ResultReceiver that holds its target only weakly and passes each result, with the target, to
 * onResult on the given handler. Once the target has been collected, results are dropped.
 */
package com.baidu.netdisk.platform.service

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import java.lang.ref.WeakReference

/**************************************************************************
 ** class: WeakRefResultReceiver
 ** desc: 主要防止回调引起的内存泄漏问题
 */
abstract class WeakRefResultReceiver<T>(t: T, handler: Handler) : ResultReceiver(handler) {

    private val reference: WeakReference<T> = WeakReference(t)

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val t = `reference`.get()
        t?.let {
            // A null bundle becomes Bundle.EMPTY, so subclasses always receive a non-null bundle.
            onResult(it, resultCode, resultData ?: Bundle.EMPTY)
        }
    }

    protected abstract fun onResult(t: T, resultCode: Int, resultData: Bundle)
}
