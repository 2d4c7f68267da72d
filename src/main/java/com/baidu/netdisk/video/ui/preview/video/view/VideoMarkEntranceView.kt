/*
 * Inflates the entrance layout into itself and, on show(), wires its fix-point icon and tip text
 * into a VideoMarkLayout shared by three steps.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.base.storage.config.MarkConfig
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag

@Tag("VideoMarkEntranceView")
class VideoMarkEntranceView(context: Context, attr: AttributeSet): ConstraintLayout(context, attr) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.apply {
            inflate(R.layout.video_mark_entrance_view, this@VideoMarkEntranceView)
        }
    }

    fun show(markConfig: MarkConfig) {

        val fixPointIcon = findViewById<ImageView>(R.id.fix_point_icon)
        val markTip = findViewById<TextView>(R.id.video_mark_tip)
        val views = VideoMarkLayout(fixPointIcon, markTip)

        // The controller, step and final step are linked through next in that order before show()
        // runs on the controller, the head of the chain.
        EntranceController(views, markConfig).also {
            EntranceStep(views, markConfig).also { step ->
                EntranceFinalStep(views, markConfig).also { finial ->
                    it.next = step
                    step.next = finial
                    it.show()
                }
            }
        }
    }

}
