/*
 * Builds the safe-box header as a banner and a grid-style card, both wrapped in
 * FileListWrapperAdapter.GridSpanHeaderView. A click on either one calls
 * SafeBoxGuideHeader.startSafeBox. A show counter is logged each time the view is created. bind
 * and the lifecycle callbacks do nothing, so the view never refreshes from header state after it
 * is created.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class SafeBoxGuideHeaderView(
    private val activity: Activity,
    private val header: SafeBoxGuideHeader
) : IListHeaderView<Any, SafeBoxGuideHeader> {

    override fun bind(header: SafeBoxGuideHeader) {}

    override fun onCreateView(): View {
        val safeBox = LayoutInflater.from(activity).inflate(R.layout.safe_box_listview_header, null)
        val gridView = createCardView(activity)
        val headerView: View = FileListWrapperAdapter.GridSpanHeaderView(activity, safeBox, gridView)
        // The safe cast leaves the title unset, rather than throwing, if the layout has no
        // TextView with this id.
        val textView = safeBox.findViewById(R.id.text) as? TextView
        textView?.setText(R.string.safe_box)
        // Both views call the same method, so the result of a click does not depend on which of
        // the two the wrapper displays.
        safeBox.setOnClickListener {
            header.startSafeBox()
        }
        gridView.setOnClickListener {
            header.startSafeBox()
        }
        // This pairs with the filelist_hidden_quota_click counter in SafeBoxGuideHeader and is
        // counted on every view creation, not once per screen.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_hidden_quota_show")
        return headerView
    }

    private fun createCardView(context: Context): View {
        val gridView = LayoutInflater.from(context).inflate(R.layout.card_filelist_grid, null, false)
        gridView.findViewById<TextView>(R.id.file_name).setText(R.string.safe_box)
        ImageLoader.getInstance().displayImage(
            R.drawable.icon_filelist_grid_safebox,
            gridView.findViewById<ImageView>(R.id.file_icon)
        )
        val selectView = gridView.findViewById<View>(R.id.select_button)
        // The card is an entry point and not a selectable file, so its selection control is
        // hidden.
        selectView.visibility = View.GONE
        return gridView
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {

    }

    override fun onDetached(view: View?) {

    }
}
