/*
 * Decides when to show the enjoy guide card during playback. The caller sets duration and reports
 * each playback position. The guide config is parsed once at construction, and the strategy int
 * picks the audio or video strategy. On each new position, the strategy's shouldShow runs first,
 * then the view's canShowGuide. If both pass, the business guide caller is asked to show the guide
 * in the given ViewStub with a scene id that depends on the mode.
 */
package com.baidu.netdisk.media.presenter

import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.base.storage.config.AvEnjoyGuideConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessGuideCaller
import com.baidu.netdisk.media.video.view.IAVGuideView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("AVEnjoyGuidePresenter")
class EnjoyGuidePresenter(
    private val activity: FragmentActivity,
    private val enjoyView: IAVGuideView,
    private val strategy: Int,
    private val guideViewStub: ViewStub
) {

    /**
     * Last position reported; only this class changes it, so repeated reports of the same value
     * are ignored.
     */
    var currentPosition = 0
        private set
    /**
     * Must be set before positions arrive, because shouldShow compares it with the minimum
     * duration; it stays 0 until set.
     */
    var duration = 0


    private val config = AvEnjoyGuideConfig().parseOrDefault(
        ServerConfigKey.getConfigValue(
            ServerConfigKey.ConfigType.AUDIO_VIDEO_ENJOY_GUIDE
        )
    )

    /**
     * GUIDE_MODE_SECOND selects audio; any other value, including GUIDE_MODE_FIRST, selects video.
     */
    private val guideStrategy: EnjoyGuideStrategy =
        if (strategy == GuideStrategyConstants.GUIDE_MODE_SECOND) {
            AudioEnjoyGuideStrategy(config)
        } else {
            VideoEnjoyGuideStrategy(config)
        }

    fun onPositionChanged(position: Int) {
        // If 30 is reported three times in a row, only the first report is checked.
        if (currentPosition == position) {
            return
        }
        currentPosition = position

        if (guideStrategy.shouldShow(position, duration) && enjoyView.canShowGuide()) {
            d("fetch Guide")
            showGuide()
        }
    }

    private fun showGuide() {
        // Scene 16 pairs with the audio strategy and 15 with the video strategy, matching the
        // choice made for guideStrategy.
        val currentSceneId = if (strategy == GuideStrategyConstants.GUIDE_MODE_SECOND) {
            16
        } else {
            15
        }

        d("showPresidentGuide sceneId:${currentSceneId}")
        BusinessGuideCaller.showPresidentGuide(activity,
            currentSceneId,
            guideViewStub)

    }
}
