/*
 * Turns each observed value into the sort-order arrow's rotation in degrees; a null emission
 * leaves the arrow at its current angle.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import androidx.lifecycle.Observer
import com.baidu.netdisk.component.base.binding.SearchFilterHolder

internal class OrderIconObserver(private val binding: SearchFilterHolder) : Observer<Float> {
    private fun rotateOrderIcon(orderRotation: Float?) {
        orderRotation?.let {
            binding.orderIcon.rotation = it
        }
    }

    override fun onChanged(t: Float?) {
        rotateOrderIcon(t)
    }

}
