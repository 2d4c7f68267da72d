/*
 * Shows the scan screen's bottom tabs in a RecyclerView and keeps their controls in step with the
 * selection. Each TabItem pairs a tab id (index) with a title and an IOCRTakePhotoControl.
 * currentTab stores a tab id, not a list position, so getPosition and getTabIndexAt convert
 * between the two. A click reports the adapter position to OnItemClickListener; selectItem then
 * records that item's id, redraws every row, and shows only the matching control while hiding the
 * rest.
 */
package com.baidu.netdisk.doc_scan.ocr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.doc_scan.R
import com.bralatec.themeskin.util.SkinResourcesUtils

internal class OCRTabAdapter(var items:List<TabItem>,var currentTab:Int, var listener:OnItemClickListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun selectItem(position: Int){
        // For example, with item ids [3, 0], position 1 sets currentTab to 0; a position out of
        // range throws IndexOutOfBoundsException.
        currentTab=items[position].index
        notifyDataSetChanged()
        items.forEachIndexed { _, tabItem ->
            if (tabItem.index==currentTab) {
                tabItem.control.showContainer()
            }else{
                tabItem.control.hideContainer()
            }
        }
    }
    fun getPosition(tab:Int):Int{
        items.forEachIndexed { index, it ->
            if (it.index==tab) {
                return index
            }
        }
        // An id that is not found falls back to position 0, the same as the first tab.
        return 0
    }
    fun getCurrentPosition():Int{
        return getPosition(currentTab)
    }
    fun getTabIndexAt(index:Int):Int{
        if (index>=items.size||index<0) {
            return -1
        }
        return items[index].index

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ocr_tab_item_youth_layout, parent, false)

        return TabViewHolder(
            view
        )
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TabViewHolder) {
            return
        }
        if (position>items.size||position<0) {
            return
        }
        holder.title.text=items[position].title
        if (items[position].index==currentTab) {
            holder.title.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc4))
            holder.dot.visibility=View.VISIBLE

        }else{
            holder.title.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc2))
            holder.dot.visibility=View.INVISIBLE
        }
        holder.itemView.setOnClickListener(View.OnClickListener { // 过滤连点操作
            if (ClickUtils2.isFastDoubleClick()) {
                return@OnClickListener
            }
            listener.onItemClick(position)
        })

    }

}
