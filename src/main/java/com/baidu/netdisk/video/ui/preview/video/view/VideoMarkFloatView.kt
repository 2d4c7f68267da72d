/*
 * Shows a floating card for a video mark near the current playback position, either above the seek
 * bar or pinned at the top right. show() bails out unless the view is hidden, the screen is
 * landscape, the auto_display_key config flag is on and the seek bar is a VideoMarkSeekbar. It
 * then places the card with refreshUI, binds the mark's time and description, and hides it again
 * after 5 seconds.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.VideoMarkManagerFragment
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/***
 * 根据当前进度展现对应的打点
 */
@Tag("VideoMarkFloatView")
class VideoMarkFloatView(context: Context, attr: AttributeSet): ConstraintLayout(context, attr) {


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.apply {
            inflate(R.layout.video_mark_float_view, this@VideoMarkFloatView)
        }
    }

    fun show(position: Int,
             playerModel: PlayerModel?,
             seekBar: SeekBar,
             type: Int/***0: 底部 其他: 顶部*/) {
        // While the card is visible, further calls return here, so a new mark cannot replace it
        // until it hides.
        if (visibility == View.VISIBLE) {
            return
        }

        if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        if (!AppConfig4.getInstance().getBoolean("auto_display_key", false)) {
            return
        }

        val seekbar = seekBar as? VideoMarkSeekbar ?: return

        // When no mark matches, the view is hidden; a null playerModel or mark list counts as no
        // match.
        val videoMark = playerModel?.videoMarks?.findPreviousMark(position, 9)
        if (videoMark == null) {
            visibility = View.GONE
            return
        }

        refreshUI(type, seekbar.pos2Xpoint(videoMark.markSecondTime))

        // Clicks do nothing unless the context is a VideoPlayerActivity. Type 0 seeks to
        // markSecondTime scaled by 1000 (75 becomes 75000), and any other type opens the mark
        // manager.
        setOnClickListener {
            val activity = context as? VideoPlayerActivity
            activity?.let {
                visibility = View.GONE
                if (type == 0) {
                    // 底部
                    UBCStatistics.onEventStatistics("2394", "video", "clk", "signauto", "signautobft", "")
                    it.getCurrentVastView().accurateSeek(videoMark.markSecondTime * 1000L)
                } else {
                    // 顶部
                    UBCStatistics.onEventStatistics("2394", "video", "clk", "signauto", "signautocjt", "")
                    VideoMarkManagerFragment().show(it.supportFragmentManager, "VideoMarkManagerFragment")
                }
            }
        }

        UBCStatistics.onEventStatistics("2394", "video", "display", "signauto",
                if (type == 0) "signautobft" else "signautocjt",
                "")
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.mark_time).text = videoMark.markTime
        findViewById<TextView>(R.id.mark_content).text = videoMark.desc
        postDelayed({
            visibility = View.GONE
        }, 5000L)
    }

    private fun refreshUI(uiType: Int, leftMargin: Float) {
        val width = context.resources.getDimensionPixelSize(R.dimen.video_mark_float_view_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.video_mark_float_view_height)
        val params = RelativeLayout.LayoutParams(width, height)
        if (uiType == 0) {
            "bottom float".d()
            // The card is centred on the mark's x position and clamped at the left edge: with a
            // 200 px width, x 150 gives a margin of 50 and x 80 gives 0.
            val margin = if (leftMargin < (width.shr(1)).toFloat()) 0 else (leftMargin - width.shr(1)).toInt()
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.setMargins(margin, 0, 0,
                    context.resources.getDimensionPixelSize(R.dimen.video_mark_float_view_bottom_margin))
        } else {
            "top float".d()
            // The top card ignores leftMargin and uses the top margin dimension for both its top
            // and right offsets.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            val margin = context.resources.getDimensionPixelSize(R.dimen.video_mark_float_view_top_margin)
            params.setMargins(0, margin, context.resources.getDimensionPixelSize(R.dimen.video_mark_float_view_top_margin), 0)
        }
        // These are RelativeLayout params, so the alignment rules take effect only when the parent
        // is a RelativeLayout.
        layoutParams = params
    }

}
