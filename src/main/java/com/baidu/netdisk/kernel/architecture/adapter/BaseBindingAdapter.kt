/*
 * Base ListAdapter for data-binding rows: the DiffUtil item callback drives list diffing, and
 * every bind goes through bindItem to the holder's own bind.
 */
package com.baidu.netdisk.kernel.architecture.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T, VH : BaseBindingAdapter<T, VH>.BindingViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Override to add work around a bind; the default looks the item up with getItem and passes
     * it, with its position, to the holder.
     */
    open fun bindItem(holder: VH, position: Int) {
        holder.bind(getItem(position), position)
    }


    abstract inner class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: T, position: Int)
    }
}
