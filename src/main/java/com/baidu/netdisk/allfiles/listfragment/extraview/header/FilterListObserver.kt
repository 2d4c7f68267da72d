/*
 * Feeds each new tag list from the observed data into the filter tab strip's adapter; if that
 * adapter is not a FilterTabAdapter, the update is silently dropped.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import androidx.lifecycle.Observer
import com.baidu.netdisk.component.base.binding.SearchFilterHolder
import com.baidu.netdisk.filetag.FileTagItem

internal class FilterListObserver(private val binding: SearchFilterHolder) : Observer<List<FileTagItem>> {
    private fun updateFilterTabs(tabs: List<FileTagItem>?) {
        (binding.fileList.adapter as? ToolBarHeaderView.FilterTabAdapter)?.setData(tabs)
    }

    override fun onChanged(t: List<FileTagItem>?) {
        updateFilterTabs(t)
    }

}
