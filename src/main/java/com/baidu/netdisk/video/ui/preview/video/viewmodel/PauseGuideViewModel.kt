/*
 * Shows a pause guide for video inside a host container and keeps a per-day count of how often it
 * appears. attachGuideContainer stores the container. showGuide needs that container, skips
 * enterprise space, and builds a GuideCallback. When that callback reports the guide shown and the
 * condition returns true, it makes the container visible, keeps the ComponentCallbacks and raises
 * the stored count. hideGuide empties and hides the container, may log a close event and drops the
 * callbacks; the buy-success and close callbacks both lead to it.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baidu.netdisk.business.guide.GuideCallback
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.TimeUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 视频暂停试看引导
 */
@Tag("VideoPauseGuideViewModel")
class PauseGuideViewModel : BaseViewModel() {
    private val guideId = "946280990"

    private var guideContainer: ViewGroup? = null
    /**
     * Only ever reset to null in showGuide; hideGuide logs its event only while this is null.
     */
    private var pendingCode: Int? = null
    /**
     * Non-null only after a guide was shown under a true condition; it marks a visible guide for
     * hideGuide and receives configuration changes.
     */
    private var guideCallbacks: ComponentCallbacks? = null

    fun onResume() {
        d("onResume")
    }

    fun onPause() {
        d("onPause")
    }

    /**
     * Call this before showGuide, which returns at once while no container is stored. Only the
     * container is kept.
     */
    fun attachGuideContainer(activity: Activity, container: ViewGroup?) {
        guideContainer = container
    }

    /**
     * 展示广告引导
     */
    fun showGuide(fragment: Fragment, condition: (() -> Boolean)? = null) {
        pendingCode = null
        guideContainer ?: return
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // 企业版本无广告
            return
        }
        d("ad delayed")
        showAdGuide(fragment, condition)
    }

    fun hideGuide() {
        // runCatching swallows any exception from the view calls, so the callbacks are still
        // cleared below.
        guideContainer?.runCatching {
            removeAllViews()
            visibility = View.GONE
        }
        // This check must run before guideCallbacks is cleared, so the event is logged once per
        // shown guide and not for a hide with nothing on screen.
        if (pendingCode == null && guideCallbacks != null) {
            UBCStatistics.onEventStatistics("4079", "video", "clk", "video_page", null, "4")
        }
        guideCallbacks = null
    }

    fun dispatchConfigurationChanged(cfg: Configuration) {
        guideCallbacks?.onConfigurationChanged(cfg)
    }

    /**
     * 展示广告引导
     */
    private fun showAdGuide(fragment: Fragment?, condition: (() -> Boolean)? = null) {
        if (fragment == null || fragment.isDetached || fragment.isRemoving) {
            return
        }
        object : GuideCallback() {
            override fun onGuideShown(view: View?, callback: ComponentCallbacks?) {
                super.onGuideShown(view, callback)
                // A missing condition counts as false, because null == true is false. Without one,
                // the container stays hidden and the count is not raised.
                if (condition?.invoke() == true) {
                    guideContainer?.visibility = View.VISIBLE
                    guideCallbacks = callback
                    incrementGuideCount()
                }
            }

            // 开通vip关闭引导
            override fun onBuyProductSuccess(productType: String?) {
                super.onBuyProductSuccess(productType)
                hideGuide()
            }

            // 关闭引导
            override fun onClose() {
                super.onClose()
                hideGuide()
            }
        }
    }

    // 记录vip引导次数
    private fun incrementGuideCount() {
        val instance = AppConfig4.getInstance()
        val startSecond = TimeUtils.getTodayStartSeconds()
        // 当前时间内次数
        val cnt = instance.getLong("key_video_pause_vip_guide_cnt", startSecond)
        // 若当日之后缓存的次数小于今日
        val current = if (cnt < startSecond) startSecond else cnt
        // 累计次数
        instance.putLong("key_video_pause_vip_guide_cnt", current.plus(1))
    }

}
