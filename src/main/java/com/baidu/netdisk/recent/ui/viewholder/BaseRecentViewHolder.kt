/*
 * Common base for rows of the recent list. It keeps the RecentAdapter for subclasses, which fill
 * the row from a cursor, and it can hide or show the row.
 */
package com.baidu.netdisk.recent.ui.viewholder

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.recent.ui.recent.RecentAdapter

abstract class BaseRecentViewHolder(
    val adapter: RecentAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun refreshView(cursor: Cursor)

    open fun setItemVisible(visible: Boolean) {
        // Rows without RecyclerView.LayoutParams are left untouched.
        val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams ?: return
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            // A hidden row is also sized 0 by 0 so it takes no space in the list.
            layoutParams.height = 0
            layoutParams.width = 0
        }
        itemView.layoutParams = layoutParams
    }

}
