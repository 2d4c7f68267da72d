package com.baidu.netdisk.ui.cloudfile

import android.content.Context
import android.database.Cursor
import android.view.View
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ui.widget.PullWidgetListView

/**
 * The list of the folders the user shares: each row shows its share button ("my_share"), which
 * hands the row's position to the share listener.
 */
class MyShareAdapter(fragment: BaseNetdiskFragment, listView: PullWidgetListView) :
        MyNetdiskAdapter(fragment, listView) {

    private var shareListener: ShareClick? = null

    fun setMyShareListener(listener: ShareClick) {
        shareListener = listener
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        super.bindView(view, context, cursor)
        val position = cursor.position
        view.findViewById<View>(R.id.my_share)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { shareListener?.onShareClick(position) }
        }
    }

    companion object {
        interface ShareClick {
            fun onShareClick(position: Int)
        }
    }
}
