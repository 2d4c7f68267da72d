/*
 * Builds a list header that pairs the card package view from CardPackageCaller with a folder-style
 * grid item, wraps both in a GridSpanHeaderView, and routes taps on either one to the CardHeader
 * given at construction. All setup happens in onCreateView. bind only casts its argument to
 * CardHeader and passes it to bindHeader, which is empty, and the attach and detach hooks are
 * empty too, so the view never changes after it is created.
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
import com.baidu.netdisk.component.filesystem.caller.CardPackageCaller
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics

internal class OldCardHeaderView(
    private val activity: Activity,
    private val header: CardHeader
) : IListHeaderView<ListHeader<*>> {
    override fun onCreateView(): View {
        val packageView = CardPackageCaller.getMyCardPackageHeadView(activity)

        val cardItemView = inflateCardItem(activity)
        val wrapperView = FileListWrapperAdapter.GridSpanHeaderView(activity, packageView, cardItemView)

        // Both views share one handler bound to the constructor's header, not to any header later
        // passed to bind.
        packageView.setOnClickListener { header.onCardPackageClick() }
        cardItemView.setOnClickListener { header.onCardPackageClick() }
        // The display event is sent on each onCreateView call, so recreating the header logs it
        // again.
        UBCStatistics.onEventStatistics("2223", "file", "display", "file_list", "old_card", "")

        return wrapperView
    }

    private fun inflateCardItem(context: Context): View {
        // The item is inflated without a parent, so it only gets layout params once the wrapper
        // adds it.
        val cardItemView = LayoutInflater.from(context).inflate(R.layout.card_filelist_grid, null, false)
        cardItemView.findViewById<TextView>(R.id.file_name).text = "我的卡包"

        ImageLoader.getInstance().displayDrawable(
            R.drawable.icon_filelist_grid_folder,
            cardItemView.findViewById<ImageView>(R.id.file_icon)
        )

        // The grid layout's select button is hidden because this entry is not a selectable file.
        val selectButton = cardItemView.findViewById<View>(R.id.select_button)
        selectButton.visibility = View.GONE

        return cardItemView
    }

    override fun bind(listHeader: ListHeader<*>) {
        // Any ListHeader that is not a CardHeader throws ClassCastException here.
        bindHeader(listHeader as CardHeader)
    }

    fun bindHeader(header: CardHeader) {
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {
    }

    override fun onDetached(view: View?) {
    }

}
