/*
 * Contract between an adapter and its owner: a LiveData of the selected set, plus hooks for item
 * clicks and selection changes.
 */
package com.baidu.netdisk.kernel.architecture.adapter

import androidx.lifecycle.LiveData

interface IAdapterCallback<T> {
    /**
     * 获取状态liveData.
     */
    fun getStateLiveData(): LiveData<Set<T>>

    /**
     * item点击.
     */
    fun onItemSelected(item: T)

    /**
     * item是否选中的变化函数.
     */
    fun onItemUpdate(item: T, isSelected: Boolean)
}
