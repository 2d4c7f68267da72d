/*
 * Hides the screenshot preview of a VideoPlayerActivity passed under "video_activity_key".
 * evaluate returns false when the activity, the float bar's preview view or a visible preview is
 * missing, and true only when it actually switched a visible preview to GONE.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.view.View
import androidx.core.view.isVisible
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.video.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("CleanScreenshotUseCase")
class CleanScreenshotUseCase : IUseCase<VideoMarkViewModel> {
    override fun evaluate(viewModel: VideoMarkViewModel, params: Map<String, Any>?): Boolean {
        "execute".d()
        val activity = params?.get("video_activity_key") as? VideoPlayerActivity ?: return false
        val screenShot = activity.mVideoRightFloatBar?.screenShotView ?: return false
        if (!screenShot.isVisible) return false
        screenShot.visibility = View.GONE
        return true
    }
}
