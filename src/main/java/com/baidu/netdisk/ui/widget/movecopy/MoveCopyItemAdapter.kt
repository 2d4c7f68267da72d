/*
 * Shows a list of SimpleItem rows in a RecyclerView. onCreateViewHolder inflates a row into an
 * ItemViewHolder, and onBindViewHolder copies one item into it. The list is held by reference, so
 * the row count follows its current size.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R

/**
 * 移动复制Item Adapter
 */
class MoveCopyItemAdapter(private val dataList: List<SimpleItem>) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.move_copy_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Every bind overwrites icon, title, description and click listener, so a recycled holder
     * keeps nothing from its previous item.
     */
    fun bindItem(holder: ItemViewHolder, position: Int) {
        val currentItem = dataList[position]
        holder.getIcon()?.setImageDrawable(currentItem.getIcon())
        holder.getTitleView()?.text = currentItem.name
        holder.getDescView()?.text = currentItem.desc
        holder.getLayoutView()?.setOnClickListener(currentItem.clickListener)
    }
}
