/*
 * Shows an anchored red-point popup beside a host view once and logs a display event when it
 * appears. The show runs in a task posted to the host view, and calling dismiss before that task
 * runs stops it from showing.
 */
package com.baidu.netdisk.audio.ui.player

import android.view.View
import android.view.ViewGroup
import com.baidu.netdisk.audio.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.AnchoredPopup

class SvipRedPointPopup(hostView: View, rootView: ViewGroup? = null) {

    private val popup = object : AnchoredPopup(hostView, rootView) {
        override fun getLayoutId(): Int {
            return R.layout.view_audio_red_point
        }
    }

    /**
     * dismiss sets this flag so that a posted show that has not run yet is skipped.
     */
    private var dismissed = false

    init {
        // The show is deferred to a posted task so the window position is read after queued UI
        // work has run. The popup goes 30 dp right of the host's left edge, level with its top,
        // and only if the host is still shown.
        hostView.post {
            if (!dismissed && hostView.isShown) {
                val xy = IntArray(2)
                hostView.getLocationInWindow(xy)
                popup.showAt(xy[0] + DimensionUtils.dpToPx(30), xy[1])
                UBCStatistics.onEventStatistics("3684", "audio",
                        "display",
                        "video_hot_svip",
                        "", null)
            }
        }
    }

    fun dismiss() {
        dismissed = true
        popup.dismiss()
    }
}
