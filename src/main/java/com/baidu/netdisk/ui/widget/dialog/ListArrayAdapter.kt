/*
 * Renders a string array as a single-choice list where one row, the one at the stored selected
 * position, is highlighted. getView reuses recycled rows through a ViewHolder kept as the row's
 * tag and restyles every row on each bind. setSelectPosition moves the highlight and forces a
 * rebind.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.baidu.netdisk.component.base.R

class ListArrayAdapter(context: Context, resId: Int, textViewId: Int, contentArray: Array<String>) : ArrayAdapter<String>(context, resId, textViewId, contentArray) {

    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private var mSelectPosition: Int = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.single_choice_list_item, null, false)
            holder = ViewHolder()
            holder.textView = view.findViewById<View>(R.id.item_text) as TextView
            holder.topLine = view.findViewById<View>(R.id.top_line) as View
            holder.bottomLine = view.findViewById<View>(R.id.bottom_line) as View
            view.setTag(holder)
        } else {
            view = convertView
            holder = view.getTag() as ViewHolder
        }

        // Both branches set every styled property because a recycled row may still carry another
        // row's highlight. For example, with position 2 selected, a row reused for position 5 is
        // reset to 14sp with both lines hidden.
        if (mSelectPosition == position) {
            holder.textView.setTextSize(16f)
            holder.textView.setSelected(true)
            holder.topLine.setVisibility(View.VISIBLE)
            holder.bottomLine.setVisibility(View.VISIBLE)
        } else {
            holder.textView.setTextSize(14f)
            holder.textView.setSelected(false)
            holder.topLine.setVisibility(View.GONE)
            holder.bottomLine.setVisibility(View.GONE)
        }
        holder.textView.setText(getItem(position))

        return view
    }

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        notifyDataSetChanged()
    }
}
