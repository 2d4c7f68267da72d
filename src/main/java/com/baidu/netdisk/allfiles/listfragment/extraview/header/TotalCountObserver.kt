/*
 * Writes each observed Int into the sort label via setText(Int), which treats it as a string
 * resource id; null emissions are skipped.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import androidx.lifecycle.Observer
import com.baidu.netdisk.component.base.binding.SearchFilterHolder

internal class TotalCountObserver(private val binding: SearchFilterHolder) : Observer<Int> {
    private fun showTotalCount(counts: Int?) {
        counts?.let {
            binding.sortText.setText(it)
        }
    }

    override fun onChanged(t: Int?) {
        showTotalCount(t)
    }

}
