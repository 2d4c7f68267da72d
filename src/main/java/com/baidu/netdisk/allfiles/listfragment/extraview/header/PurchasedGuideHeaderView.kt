/*
 * Builds the purchased-resources header as a banner and a grid-style card, both wrapped in
 * FileListWrapperAdapter.GridSpanHeaderView. A click on either one opens the purchase dialog
 * through PurchasedGuideHeader. A display event is logged every time the view is created. bind
 * calls an empty updateHeader, and the lifecycle callbacks are empty, so the view does not change
 * after it is created.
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
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics

class PurchasedGuideHeaderView(
    private val activity: Activity,
    private val header: PurchasedGuideHeader
) : IListHeaderView<Any, ListHeader<Any>> {

    override fun onCreateView(): View {
        val purchasedView = LayoutInflater.from(activity).inflate(R.layout.purchased_listview_header, null)
        val gridView = createCardView(activity)
        val headerView: View = FileListWrapperAdapter.GridSpanHeaderView(activity, purchasedView, gridView)
        // The safe cast leaves the title unset if the layout has no TextView with this id.
        val textView = purchasedView.findViewById(R.id.purchased_header_text) as? TextView
        textView?.setText(R.string.purchased_header_view_title)
        // The banner and the card share one handler, so the dialog opens whichever of the two the
        // wrapper shows.
        purchasedView.setOnClickListener { header.showPurchaseDialog() }
        gridView.setOnClickListener { header.showPurchaseDialog() }
        // Logged in onCreateView, so the event counts each time the view is built.
        UBCStatistics.onEventStatistics(
            "2223",
            "file",
            "display",
            "file_list",
            "old_buying",
            ""
        )
        return headerView
    }

    private fun createCardView(context: Context): View {
        val gridView = LayoutInflater.from(context).inflate(R.layout.card_filelist_grid, null, false)
        // The name is a fixed literal here, while SafeBoxGuideHeaderView takes its card name from
        // a string resource.
        gridView.findViewById<TextView>(R.id.file_name).text = "已购资源"
        ImageLoader.getInstance().displayImage(
            R.drawable.icon_filelist_grid_purchased,
            gridView.findViewById<ImageView>(R.id.file_icon)
        )
        val selectView = gridView.findViewById<View>(R.id.select_button)
        // The card is an entry point and not a selectable file, so its selection control is
        // hidden.
        selectView.visibility = View.GONE
        return gridView
    }

    override fun bind(header: ListHeader<Any>) {
        // This is a hard cast, so any other ListHeader subclass throws ClassCastException.
        updateHeader(header as PurchasedGuideHeader)
    }

    fun updateHeader(header: PurchasedGuideHeader) {

    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {
    }

    override fun onDetached(view: View?) {
    }
}
