/*
 * Drives a RecyclerView list of countdown choices. Setting data refreshes every row, and each row
 * gets an equal share of screenHeight. Enabled rows report their CountdownChoice to clickListener
 * when tapped. Disabled rows get a lock icon and grey text and are made non-enabled. A selected
 * row then gets yellow text on top of either style. screenHeight should be set before rows bind,
 * since it feeds each row's height.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.view.CountdownChoiceView.CountdownChoice

class CountdownChoiceAdapter(
    private val context: Context,
    private val clickListener: (CountdownChoice) -> Unit
) : RecyclerView.Adapter<CountdownChoiceAdapter.CountdownChoiceViewHolder>() {


    /**
     * Assigning a list, or null, triggers a full refresh; null shows zero rows.
     */
    var data: List<CountdownChoiceInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Total height shared among the rows; left at 0, every row gets a height of 0.
     */
    var screenHeight = 0

    class CountdownChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_countdown_choice_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownChoiceViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: CountdownChoiceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int = data?.size ?: VALUE_ZERO

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): CountdownChoiceViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.video_to_audio_countdown_choice_item_view, parent, false)
        return CountdownChoiceViewHolder(itemView)
    }

    private fun bindItem(
        holder: CountdownChoiceViewHolder,
        position: Int,
    ) {
        // Bails out when data is null, leaving the recycled row as it was.
        val item = data?.get(position) ?: return
        // holder.textView comes from findViewById, so it is null if the inflated layout lacks that
        // id.
        val tv = holder.textView ?: return
        // Split the available height evenly across the items
        tv.layoutParams.height =
            (screenHeight / if (itemCount != VALUE_ZERO) itemCount else VALUE_ONE)
        tv.text = item.text
        val enable = item.enable
        if (enable) {
            styleEnabled(tv)
            // The click reports the item's choice type, not its position.
            tv.setOnClickListener { clickListener(item.type) }
        } else {
            styleDisabled(tv)
        }
        // This comes after the enabled or disabled styling, so the highlight colour overrides
        // their text colour.
        if (item.selected)
            tv.setTextColor(tv.context.resources.getColor(R.color.yellow_f9d680))
    }

    private fun styleEnabled(tv: TextView) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        tv.setTextColor(tv.resources.getColor(R.color.color_f3f3f3))
        tv.isEnabled = true
    }

    /**
     * Puts the lock icon at the text's start, 5dp from the label.
     */
    private fun styleDisabled(tv: TextView) {
        val lockIcon = tv.resources.getDrawable(R.drawable.ic_video_player_audio_lock)
        tv.setCompoundDrawablesWithIntrinsicBounds(lockIcon, null, null, null)
        tv.compoundDrawablePadding = DimensionUtils.dip2px(tv.context, 5.0f)
        tv.setTextColor(tv.resources.getColor(R.color.gray_555555))
        tv.isEnabled = false
    }
}
