/*
 * FrameLayout that inflates the timeline list layout, takes its DragSelectRecyclerView and tunes
 * its recycling and change animations. It then adds the list as a full-size child and ignores
 * children's requests to block touch interception.
 */
package com.baidu.netdisk.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectRecyclerView
import com.torsavio.kotlin.extension.Tag

@Tag("TimelineView")
class TimelineView : FrameLayout {

    /**
     * The inflated list, exposed so callers can configure it directly.
     */
    val recyclerView: DragSelectRecyclerView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with a null root, so layout params from XML are lost; the next lines set
        // MATCH_PARENT in their place.
        val view = LayoutInflater.from(context).inflate(R.layout.timeline_list, null).findViewById<View>(R.id.timeline_date_list)
        recyclerView = view as DragSelectRecyclerView
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Pool sizes per view type: up to 50 scrapped views of type 1 and 5 of type 2, plus 20
        // cached off-screen views.
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 50)
        recyclerView.recycledViewPool.setMaxRecycledViews(2, 5)
        // Tells RecyclerView that adapter content changes do not alter its own size, so they need
        // not trigger a full re-layout.
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(20)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        addView(recyclerView)
    }

    /**
     * Since the request is dropped, neither this layout nor any ancestor records the disallow
     * flag.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 忽略子 View 的禁止拦截请求
    }
}
