/*
 * Contract the adapter delegates rows to: getViewType picks a type, createViewHolder builds the
 * holder, and bindViewHolder fills it. onDirectoryChanged runs on data changes.
 */
package com.baidu.netdisk.filelist.view.itemcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.view.FileListAdapter

interface IItemCardInflater<MODEL, VH : RecyclerView.ViewHolder> {

    fun onDirectoryChanged(adapter: FileListAdapter<MODEL>)

    fun bindViewHolder(adapter: FileListAdapter<MODEL>, holder: VH, model: MODEL, cursor: ObjectCursor<MODEL>)

    fun getItemDecoration(): RecyclerView.ItemDecoration?

    fun getSpanCount(): Int

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun getViewType(position: Int): Int
}
