/*
 * Stores one replaceable callback that takes a Context. This object only keeps and returns it and
 * never invokes it.
 */
package com.baidu.netdisk.component.callback

import android.content.Context

object ContextCallbackHolder {
    private var contextCallback: ((Context) -> Unit)? = null

    fun initContextCallback(callback: ((Context) -> Unit)?){
        contextCallback = callback
    }

    fun getContextCallback(): ((Context) -> Unit)?{
        return contextCallback
    }
}
