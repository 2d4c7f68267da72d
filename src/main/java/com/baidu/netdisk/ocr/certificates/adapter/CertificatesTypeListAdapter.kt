/*
 * Shows the scan card types as a RecyclerView list with one highlighted item. During binding,
 * selectedPosition decides whether a row gets a colored stroke and accent title or a zero-color
 * stroke and gray title. The accent colors change when PackageChecks reports the youth app.
 * Tapping a row's image first reports the position to the optional listener, then moves the
 * highlight and rebinds every row.
 */
package com.baidu.netdisk.ocr.certificates.adapter

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.lib.app.PackageChecks
import com.baidu.netdisk.ocr.certificates.ScanCard
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.ocr.ui.R

class CertificatesTypeListAdapter(
    val activity: Activity,
    val list: List<ScanCard>,
    val onItemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into list of the highlighted card; it starts at 0, so the first card is highlighted
     * before any tap, and on an empty list it matches no row.
     */
    private var selectedPosition = 0

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.certificatesd_type_item, parent, false)
        return CertificatesTypeViewHolder(view)
    }

    override
    fun getItemCount(): Int = list.size

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type; the check also smart-casts holder so
        // its two views can be used below.
        if (holder !is CertificatesTypeViewHolder) {
            return
        }
        val item = list[position]
        if (selectedPosition == position) {
            if (PackageChecks.isYouthApp(this.activity)) {
                applyStrokeColor(holder.imageView, activity.resources.getColor(R.color.color_09D4F6))
                applyTextColor(holder.titleView, activity.resources.getColor(R.color.color_0EC3E2))
            } else {
                applyStrokeColor(holder.imageView, activity.resources.getColor(R.color.blue))
                applyTextColor(holder.titleView, activity.resources.getColor(R.color.ui_color_gc32))
            }
        } else {
            // Unselected rows reset both the stroke and the text color, because a recycled holder
            // may still show the highlight from an earlier bind.
            applyStrokeColor(holder.imageView, 0)
            applyTextColor(holder.titleView, activity.resources.getColor(R.color.ui_color_gc4))
        }
        holder.titleView.setText(item.titleRes)
        holder.imageView.setImageResource(item.iamgeRes)

        holder.imageView.setOnClickListener {
            // position is the value captured at bind time. It stays correct because any change of
            // selection rebinds all rows. The listener fires even when the tapped card is already
            // selected.
            onItemClickListener?.onItemClick(position)

            if (selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    fun applyStrokeColor(view: View, color: Int) {
        view.run {
            // Only a GradientDrawable background is recolored; any other background, or none,
            // leaves the view as it is. The stroke width is 2dp converted to pixels.
            val drawable = background as? GradientDrawable
            drawable?.setStroke(SizeUtils.dp2px(2f), color)
        }
    }

    fun applyTextColor(textView: TextView, color: Int) {
        textView.run {
            setTextColor(color)
        }
    }

    /**
     * Looks up the image and title views once when a row is inflated, so later binds reuse them.
     */
    inner class CertificatesTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.certificates_type_image);
        val titleView: TextView = itemView.findViewById(R.id.certificates_type_title)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
