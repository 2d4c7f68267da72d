/*
 * A MediatorLiveData that emits combine(list) whenever any source emits. The list holds the latest
 * value from each source at that source's index.
 */
package com.baidu.netdisk.business.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveData<R>(
    liveDatas: Array<out LiveData<*>>,
    private val combine: (datas: List<*>) -> R
) : MediatorLiveData<R>() {

    /**
     * The list starts with each source's current value, so the first combine already sees values
     * present before any emission. Sources with no value stay null.
     */
    private val datas = MutableList<Any?>(liveDatas.size) { liveDatas.getOrNull(it)?.value }

    init {
        liveDatas.forEachIndexed { index, source ->
            addSource(source) {
                datas[index] = it
                // combine receives the same mutable list on every call, so it must copy anything
                // it keeps.
                value = combine(datas)
            }
        }
    }

}
