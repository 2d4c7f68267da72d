/*
 * Delivers one LiveData emission to a callback, then removes its own observer. Each observe call
 * detaches any earlier source before attaching the new one.
 */
package com.baidu.netdisk.timeline.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 只观察一次 LiveData，取回调值后立即取消当前observer
 */
class OneShotObserver<T>(private var callback: (T) -> Unit = {}) {
    private var liveData: LiveData<T>? = null

    // The callback runs before detach, so if the callback calls observe again, that new
    // registration is removed immediately afterwards.
    private val observer: Observer<T> = Observer<T> {
        callback(it)
        detach()
    }

    fun observe(
        liveData: LiveData<T>,
        lifecycleOwner: LifecycleOwner? = null,
        callback: (T) -> Unit = {}
    ) {
        // Detaching first means one instance never stays attached to two LiveData sources at once.
        detach()
        this.callback = callback

        this.liveData = liveData
        if (lifecycleOwner == null) {
            liveData.observerForeverSafe(observer)
        } else {
            liveData.observe(lifecycleOwner, observer)
        }
    }

    @Synchronized
    fun detach() {
        liveData?.removeObserver(observer)
        liveData = null
    }
}
