/*
 * Shows configured operational activity nodes as rows in a RecyclerView, fed by the externally
 * assigned data list. The item count follows that list and is 0 while it is null. Every row is
 * inflated from one header layout into an OperationalActivitiesViewHolder by inflateHolder.
 * bindItem then fills the icon, label, keyword-highlighted title and description. It also attaches
 * a click listener that opens the node's skipUrl and logs a statistics event. onCreateViewHolder
 * and onBindViewHolder only delegate to these two methods.
 */
package com.baidu.netdisk.ui.cloudfile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.filesystem.caller.SwanCommonCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.search.OperationalNode
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.SpanUtils

class OperationalHeaderAdapter(val activity: SearchOperationalActivitiesActivity,
                               private val queryWords: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain property with no custom setter, so replacing the list does not by itself tell the
     * RecyclerView to redraw.
     */
    var data: List<OperationalNode>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateHolder(parent, viewType)
    }

    fun inflateHolder(parent: ViewGroup,
                      viewType: Int): OperationalActivitiesViewHolder {
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.filesystem_search_operational_activities_header, parent, false)
        return OperationalActivitiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever produces
        // OperationalActivitiesViewHolder instances through inflateHolder.
        bindItem(holder as OperationalActivitiesViewHolder, position)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    fun bindItem(holder: OperationalActivitiesViewHolder, position: Int) {
        val node = data?.get(position)
        node?.let {
            // TextUtils.isEmpty is true for both null and "", so either hides the icon instead of
            // leaving a stale image from a recycled row.
            if (TextUtils.isEmpty(node.imageUrl)) {
                holder.iconView.visibility = View.GONE
            } else {
                holder.iconView.visibility = View.VISIBLE
                ImageLoader.getInstance()
                        .displayImage(node.imageUrl, holder.iconView)
            }
            // The label image is requested unconditionally, with no empty check like the icon's.
            ImageLoader.getInstance().displayImage(node.labelImageUrl, holder.labelView)
            // The title is highlighted case-insensitively in blue wherever the query words occur
            // in it.
            queryWords?.let {
                holder.titleView.text = SpanUtils.highlightKeywordsIgnoreCase(node.title,
                        ContextCompat.getColor(holder.rootView.context, R.color.blue),
                        true, queryWords)
            }

            // Same null-or-empty rule as the icon: the description view collapses rather than
            // showing blank space.
            if (TextUtils.isEmpty(node.description)) {
                holder.descriptionView.visibility = View.GONE
            } else {
                holder.descriptionView.text = node.description
                holder.descriptionView.visibility = View.VISIBLE
            }

            holder.rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // skipUrl is read from the node captured at bind time when the click happens.
                    // Router URLs are tried first, then swan app URLs, and any other URL opens
                    // nothing.
                    val skipUrl = node.skipUrl
                    if (Router.isRouterUrl(skipUrl)) {
                        Router.open(skipUrl)
                    } else if (SwanCommonCaller.isSwanAppUrl(skipUrl)) {
                        SwanCommonCaller.launch(skipUrl)
                    }
                    // The click event is logged with the node key even when the URL matched
                    // neither scheme.
                    UBCStatistics.onEventStatistics("2559",
                            "index",
                            "clk",
                            "home_page",
                            node.nodeKey,
                            "")
                }
            })
        }

    }
}
