/*
 * A landscape-only hint above the progress bar that shows the thumbnail and text of a video mark
 * near the current position. updateProgressMark looks up a mark within 30 of pos. With none, it
 * hides itself and calls onMarkMissing. Otherwise it calls onMarkFound, vibrates unless an earlier
 * entry in vibratorList lies within 30 of pos, records pos, and fills in the mark's thumbnail or a
 * fallback drawable and its text.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.content.res.Configuration
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import kotlin.math.abs

@Tag("VideoProcessMarkView")
class VideoProgressMarkView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.inflate(R.layout.video_mark_process_view, this)
    }

    private val markView: ImageView = findViewById(R.id.mark_view)
    private val markContent: TextView = findViewById(R.id.mark_content)
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    /**
     * Both methods have empty defaults, so implementers override only the event they need.
     */
    interface IsShowVideoMarkListener {

        fun onMarkMissing() {}

        fun onMarkFound() {}

    }

    /**
     * 显示进度条上方的打点提示view
     */
    fun updateProgressMark(pos: Int, playerModel: PlayerModel?, vibratorList: ArrayList<Int>, listener: IsShowVideoMarkListener?) {
        // In any other orientation, visibility stays as it was and no listener is called.
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        val shotMark: VideoMark? = playerModel?.videoMarks?.findNextMark(pos, 30)
        if (shotMark == null || playerModel == null) {
            visibility = View.GONE
            listener?.onMarkMissing()
            return
        }
        listener?.onMarkFound()
        // Example: with 100 recorded, pos 125 does not vibrate but pos 140 does. pos is added
        // either way, so nearby later calls stay quiet.
        if (vibratorList.firstOrNull { abs(it - pos) in 0..30 } == null) {
            vibrator?.vibrate(300L)
        }

        vibratorList.add(pos)

        d("shot mark:${shotMark.markTime}")
        visibility = View.VISIBLE
        // Uses the bundled drawable when thumb2Bitmap returns null.
        shotMark.thumb2Bitmap(context, playerModel.fsid)?.let {
            markView.setImageBitmap(it)
        } ?: kotlin.run {
            markView.setImageResource(R.drawable.video_mark_process_thumb)
        }
        markContent.text = shotMark.desc
    }
}
