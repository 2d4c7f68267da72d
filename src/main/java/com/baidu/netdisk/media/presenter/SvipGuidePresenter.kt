/*
 * Decides when to show the SVIP guide during playback. The server config is built from its JSON
 * once, at construction. The strategy int picks the video or audio SVIP strategy; note that
 * GUIDE_MODE_FIRST means video here. For each new reported position, shouldShow is checked before
 * the view's canShowGuide. When both pass, the business guide caller shows the guide in the
 * ViewStub with scene 29 for video or 28 for audio.
 */
package com.baidu.netdisk.media.presenter

import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.base.storage.config.ServerConfigBuilder
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessGuideCaller
import com.baidu.netdisk.media.video.view.IAVGuideView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 视频会员新用户引导
 */
@Tag("AVSvipGuidePresenter")
class SvipGuidePresenter(
    private val activity: FragmentActivity,
    private val guideView: IAVGuideView,
    private val strategy: Int,
    private val guideViewStub: ViewStub
) {

    /**
     * Only this class updates it, so a position repeated in a row is evaluated once.
     */
    var currentPosition = 0
        private set
    /**
     * Set by the caller before playback positions arrive; while it stays 0, the minimum-duration
     * check can block the guide.
     */
    var duration = 0

    private val config =
        ServerConfigBuilder().updateFromJson(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AUDIO_VIDEO_SVIP_GUIDE)
        )
    /**
     * Any value other than GUIDE_MODE_FIRST falls through to the audio strategy.
     */
    private val guideStrategy: SvipGuideStrategy =
        if (strategy == GuideStrategyConstants.GUIDE_MODE_FIRST) {
            VideoSvipGuideStrategy(config)
        } else {
            AudioSvipGuideStrategy(config)
        }

    fun onPositionChanged(position: Int) {
        if (currentPosition == position) {
            return
        }
        currentPosition = position

        if (guideStrategy.shouldShow(position, duration) && guideView.canShowGuide()) {
            val currentSceneId = if (strategy == GuideStrategyConstants.GUIDE_MODE_FIRST) {
                29
            } else {
                28
            }

            d("showPresidentGuide sceneId:${currentSceneId}")
            BusinessGuideCaller.showPresidentGuide(activity,
                currentSceneId,
                guideViewStub)
        }
    }
}
