/*
 * Holds the four child views of one move/copy row. They are looked up by id once, when the holder
 * is created, so binding never searches the view tree again. The adapter reads them through the
 * getters and skips any that are null, and the setters let a caller swap a view later.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R

/**
 * 移动复制 ViewHolder
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var icon: ImageView? = null
    private var titleView: TextView? = null
    private var layoutView: ViewGroup? = null
    private var descView: TextView? = null

    /**
     * findViewById returns null when the inflated layout lacks that id, which is why every field
     * is nullable.
     */
    init {
        icon = itemView.findViewById(R.id.item_icon)
        titleView = itemView.findViewById(R.id.item_title)
        layoutView = itemView.findViewById(R.id.item_layout)
        descView = itemView.findViewById(R.id.item_desc)
    }

    fun getIcon(): ImageView? {
        return icon
    }

    fun setIcon(icon: ImageView?) {
        this.icon = icon
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
    }

    fun getLayoutView(): ViewGroup? {
        return layoutView
    }

    fun setLayoutView(layoutView: ViewGroup?) {
        this.layoutView = layoutView
    }

    fun getDescView(): TextView? {
        return descView
    }

    fun setDescView(descView: TextView?) {
        this.descView = descView
    }

}
