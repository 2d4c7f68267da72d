/*
 * Shows MoreOperationInfo entries as rows in a RecyclerView and turns a tap on a row into an
 * action on the hosting ImagePagerActivity. onCreateViewHolder inflates one row layout, and
 * OperationViewHolder looks up the row's title and icon views once. onBindViewHolder fills those
 * views and sets a click listener that switches on the entry type. Type 2 goes through
 * handleItemClick; the other types call the activity, its bottom toolbar fragment or the OCR
 * router caller.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.preview.image.component.caller.ConstantApiAccessor
import com.baidu.netdisk.preview.image.component.caller.OcrToWordUiRouterCaller
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics

internal class MoreOperationAdapter(private val mActivity: ImagePagerActivity, private val mItems: List<MoreOperationInfo>) : RecyclerView.Adapter<MoreOperationAdapter.OperationViewHolder>() {

    override fun onBindViewHolder(holder: MoreOperationAdapter.OperationViewHolder, position: Int) {
        val item = mItems[position]
        holder.title?.text = item.title
        holder.icon?.let { iconView ->
            if (item.res != 0) {
                ImageLoader.getInstance().displayDrawable(item.res, iconView)
            } else {
                ImageLoader.getInstance().displayImage(item.icon, R.color.timeline_image_default_bg_color, false, iconView, null)
            }
        }
        holder.root.setOnClickListener {
            // Any type outside 0 to 6 gets a listener that does nothing; type 0 deletes only when
            // the toolbar fragment is not null.
            when (item.type) {
                2 -> handleItemClick(item)

                0 -> {
                    val bottomToolBarFragment = mActivity.bottomToolBarFragment
                    bottomToolBarFragment?.deletePic()
                }

                1 -> mActivity.showAiAppsDialog(item.extra)

                4 -> mActivity.showAddToAlbumDialog()

                3 -> {
                    UBCStatistics.onEventStatistics(
                        "1572", "doc",
                        "clk", "image_preview", "imagtoword_clk", null
                    )
                    OcrToWordUiRouterCaller.startOCRRecognition(mActivity, mActivity.currentCloudFile, null, 2, 1)
                }

                5 -> mActivity.importImageToYiKe()

                6 -> mActivity.showAiAppsDialog(ConstantApiAccessor.getAiAppsContractAiAppsEntranceCloudImgPrint())
            }
        }
    }

    /**
     * Returns early on a null or empty extra; otherwise it routes to extra, then counts the
     * statistics key only when that key is non-empty.
     */
    private fun handleItemClick(item: MoreOperationInfo) {
        if (TextUtils.isEmpty(item.extra)) {
            return
        }
        Router.instance.route(item.extra)
        if (!TextUtils.isEmpty(item.statistics)) NetdiskStatisticsLogForMutilFields.getInstance().updateCount(item.statistics)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOperationAdapter.OperationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_operation, parent, false)
        return OperationViewHolder(view)
    }

    /**
     * onCreateViewHolder ignores this view type, so every entry type shares the same
     * item_more_operation layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mItems[position].type
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class OperationViewHolder(val root : View) : RecyclerView.ViewHolder(root) {
        var icon: ImageView? = null
        var title: TextView? = null

        init {
            title = root.findViewById(R.id.item_operation_title)
            icon = root.findViewById(R.id.item_operation_icon)
        }
    }
}
