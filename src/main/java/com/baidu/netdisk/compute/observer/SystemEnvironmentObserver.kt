/*
 * Passes a nullable pair into the ResourceObserver: the first value sets hasTemperatureThreshold
 * and the second sets isSuspend; a null pair or a null observer changes nothing.
 */
package com.baidu.netdisk.compute.observer

import androidx.lifecycle.Observer
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SystemEnvironmentObserver")
class SystemEnvironmentObserver(private val resourceObserver: ResourceObserver?) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        applyState(data as Pair<Boolean, Boolean>?)
    }

    fun applyState(state: Pair<Boolean, Boolean>?) {
        state?.let {
            d("onchange $it")
            resourceObserver?.hasTemperatureThreshold = it.first
            resourceObserver?.isSuspend = it.second
        }
    }


}
