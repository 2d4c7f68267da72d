/*
 * A container for the delete, appeal and feedback text buttons that hides itself whenever none of
 * them is visible. showDelete and hideDelete change the delete button and then recompute the
 * container's own visibility. The setters attach click listeners to each button. operationViews is
 * filled after the layout is inflated in init, because initializers and init blocks run in
 * declaration order.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 视频播放器更多操作（申诉，反馈，删除）按钮
 */
@Tag("VideoMoreOperationView")
class VideoMoreOperationView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.view_video_more_operation, this@VideoMoreOperationView)
        }
    }

    /**
     * Must stay below the init block, because findViewById before inflation would find none of
     * these children.
     */
    private val operationViews: List<View> = listOf(findViewById<TextView>(R.id.tv_delete),
            findViewById<TextView>(R.id.video_tv_appeal),
            findViewById<TextView>(R.id.video_feedback))

    fun showAppeal() {

    }

    fun hideAppeal() {

    }

    fun showFeedBack() {

    }

    fun hideFeedBack() {

    }

    fun showDelete() {
        findViewById<TextView>(R.id.tv_delete).show()
        showOrHideThis()
    }

    fun hideDelete() {
        findViewById<TextView>(R.id.tv_delete).makeGone()
        showOrHideThis()
    }

    fun setDeleteListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(listener)
    }

    fun setAppealListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.video_tv_appeal).setOnClickListener(listener)
    }

    fun setFeedBackListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.video_feedback).setOnClickListener(listener)
    }

    /**
     * Shows the container if at least one button is VISIBLE and otherwise sets it GONE. For
     * example, after hideDelete with appeal and feedback already gone, the whole view disappears.
     */
    private fun showOrHideThis() {
        operationViews.firstOrNull { it.visibility == View.VISIBLE }?.run {
            d("show view")
            this@VideoMoreOperationView.show()
        } ?: kotlin.run {
            d("gone view")
            makeGone()
        }
    }
}
