/*
 * Observer forwarding each value to a replaceable callback; the default does nothing.
 */
package com.baidu.netdisk.platform.lifecycle

import androidx.lifecycle.Observer

class CallbackObserver<T> : Observer<T> {
    var callback: ((T) -> Unit) = {}
    override fun onChanged(t: T) {
        callback.invoke(t)
    }
}
