/*
 * Shows a list of storage spaces as one row per SpaceInfo, with a header at the start of the list
 * and where the enterprise spaces begin. The data setter replaces the backing list, and
 * onBindViewHolder derives every view state from the row's spaceType, avatar, name and quota. Taps
 * on a row report the item and its position through onItemClick.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.business.extension.formatSizeText
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * 空间列表Adapter
 */
class SpaceListAdapter : RecyclerView.Adapter<SpaceInfoViewHolder>() {

    /**
     * Receives the tapped SpaceInfo and its position. When this is null, taps are ignored.
     */
    var onItemClick: ((SpaceInfo, Int) -> Unit)? = null

    private val list = arrayListOf<SpaceInfo>()

    /**
     * Setting this copies the given items into the internal list and redraws every row. Later
     * changes to the caller's list have no effect until it is set again.
     */
    var data: List<SpaceInfo>
        get() = list
        set(value) {
            list.clear()
            list.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpaceInfoViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_space_info, parent, false)
        return SpaceInfoViewHolder(itemView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: SpaceInfoViewHolder, position: Int) {
        val info = list[position]
        val context = BaseApplication.mContext
        // The header shows on row 0, or on the first ENTERPRISE row after a different type. For
        // example, [DEFAULT, WORK_SPACE, ENTERPRISE, ENTERPRISE] gets headers at 0 and 2. The
        // `position == 0` check short-circuits, so list[position - 1] is never read at index -1.
        if (position == 0 || (info.spaceType == NetworkSpaceType.ENTERPRISE && info.spaceType != list[position - 1].spaceType)) {
            holder.spaceTypeView.visibility = View.VISIBLE
            holder.spaceQuotaView.visibility = View.VISIBLE
            // On row 0 the header reads as the personal version unless that row is itself
            // ENTERPRISE.
            holder.spaceTypeView.text = when (info.spaceType) {
                NetworkSpaceType.ENTERPRISE -> context.resources.getString(R.string.enterprise_space_version)
                else -> context.resources.getString(R.string.self_space_version)
            }
            holder.spaceQuotaView.text = context.resources.getString(
                    R.string.space_quota_info,
                    formatSizeText(info.usedQuota, 0),
                    formatSizeText(info.totalQuota, 0)
            )
        } else {
            holder.spaceTypeView.visibility = View.GONE
            holder.spaceQuotaView.visibility = View.GONE
        }
        // Rows are recycled, so the avatar views and the animation are reset to the image-only
        // state before this row's case is chosen.
        holder.avatarView.visibility = View.VISIBLE
        holder.avatarTextView.visibility = View.GONE
        holder.avatarLabelView.visibility = View.GONE
        holder.avatarLabelView.cancelAnimation()
        if (info.spaceType == NetworkSpaceType.ENTERPRISE && info.avatarUrl.isNullOrEmpty()) {
            holder.avatarView.visibility = View.GONE
            holder.avatarTextView.visibility = View.VISIBLE
            // Falls back to the first character of the name, or to empty text when the name is
            // null or blank.
            holder.avatarTextView.text = if (info.name.isNullOrBlank()) "" else info.name.first().toString()
            updateAnimation(holder, info)
        } else {
            // Enterprise rows with an avatar still get the certification mark. Work space always
            // uses the built-in logo. Other types load avatarUrl with a placeholder.
            if (info.spaceType == NetworkSpaceType.ENTERPRISE) {
                updateAnimation(holder, info)
                ImageLoader.getInstance().displayImage(
                        info.avatarUrl,
                        R.drawable.image_fail_placeholder,
                        false,
                        holder.avatarView,
                        null
                )
            } else if (info.spaceType == NetworkSpaceType.WORK_SPACE) {
                ImageLoader.getInstance().loadResource(
                        R.drawable.ic_work_space_logo,
                        holder.avatarView
                )
            } else {
                ImageLoader.getInstance().displayImage(
                        info.avatarUrl,
                        R.drawable.image_fail_placeholder,
                        false,
                        holder.avatarView,
                        null
                )
            }
        }
        // An enterprise row without a name shows the enterprise version label.
        holder.nameView.text = when (info.spaceType) {
            NetworkSpaceType.ENTERPRISE -> info.name ?: context.resources.getString(R.string.enterprise_space_version)
            NetworkSpaceType.WORK_SPACE -> context.resources.getString(R.string.workspace_dir_name)
            else -> context.resources.getString(R.string.normal_space)
        }
        holder.nameView.setTextColor(SkinResourcesUtils.getColor(if (info.spaceType == NetworkSpaceType.ENTERPRISE) R.color.ui_color_gc4 else R.color.ui_color_gc1))
        // Work and default spaces show a fixed tip. Every other type shows used and total quota.
        when (info.spaceType) {
            NetworkSpaceType.WORK_SPACE -> {
                holder.workLabelView.visibility = View.VISIBLE
                holder.quotaView.text = context.resources.getString(R.string.space_work_tips)
            }
            NetworkSpaceType.DEFAULT -> {
                holder.workLabelView.visibility = View.GONE
                holder.quotaView.text = context.resources.getString(R.string.space_default_tips)
            }
            else -> {
                holder.workLabelView.visibility = View.GONE
                holder.quotaView.text = context.resources.getString(
                        R.string.space_quota_info,
                        formatSizeText(info.usedQuota, 0),
                        formatSizeText(info.totalQuota, 0)
                )
            }
        }
        holder.quotaView.setTextColor(SkinResourcesUtils.getColor(if (info.spaceType == NetworkSpaceType.ENTERPRISE) R.color.ui_color_gc4 else R.color.ui_color_gc47))
        holder.spaceInfoLayout.getHelper().setBackgroundColor(SkinResourcesUtils.getColor(if (info.spaceType == NetworkSpaceType.ENTERPRISE) R.color.ui_color_gc53 else R.color.ui_color_gc18))
        // Stores the bound position in the tag. The click handler reads it back and looks the item
        // up in the current data, so the position always matches this row's latest bind.
        holder.spaceInfoLayout.tag = position
        holder.spaceInfoLayout.setOnClickListener {
            (holder.spaceInfoLayout.tag as? Int)?.let {
                onItemClick?.invoke(data[it], it)
            }
        }
    }

    /**
     * Called only for ENTERPRISE rows. It plays the mark when the space is certified, and
     * otherwise hides it and stops it.
     */
    private fun updateAnimation(holder: SpaceInfoViewHolder, info: SpaceInfo) {
        if (info.hasCertified) {
            holder.avatarLabelView.visibility = View.VISIBLE
            holder.avatarLabelView.playAnimation()
        } else {
            holder.avatarLabelView.visibility = View.GONE
            holder.avatarLabelView.cancelAnimation()
        }
    }
}
