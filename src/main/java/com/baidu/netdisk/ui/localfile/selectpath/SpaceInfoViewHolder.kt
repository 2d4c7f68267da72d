/*
 * Caches the views of one space row, so that SpaceListAdapter can fill them on each bind without
 * looking them up again.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout
import com.baidu.netdisk.ui.view.widget.UITextView

/**
 * 空间 ViewHolder
 */
class SpaceInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {

    /**
     * Section header, which the adapter shows only on the first row of a group.
     */
    val spaceTypeView: TextView = itemView.findViewById(R.id.space_type)

    val spaceQuotaView: TextView = itemView.findViewById(R.id.space_type_quota)

    val spaceInfoLayout: UIRelativeLayout = itemView.findViewById(R.id.space_info_layout)

    /**
     * Avatar image, which is hidden when an enterprise row has no avatar URL and avatarTextView
     * shows instead.
     */
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)

    val avatarTextView: TextView = itemView.findViewById(R.id.avatar_text)

    /**
     * Animated mark that plays only for certified enterprise spaces.
     */
    val avatarLabelView: NetdiskLottieView = itemView.findViewById(R.id.avatar_label)

    val nameView: TextView = itemView.findViewById(R.id.name)

    val quotaView: TextView = itemView.findViewById(R.id.quota)

    /**
     * Shown only on WORK_SPACE rows.
     */
    val workLabelView: UITextView = itemView.findViewById(R.id.work_label)
}
