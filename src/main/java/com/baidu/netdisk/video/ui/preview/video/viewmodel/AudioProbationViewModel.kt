/*
 * Decides how much of a video a user may play as audio on trial, and shows the matching UI. The
 * trial length comes from the server video-to-audio config held in config. The account privilege
 * or the limited-time free flag makes the trial unlimited, reported as Int.MAX_VALUE.
 * isTrialLimited, getEffectiveTrialSeconds and reachedTrialLimit are all derived from
 * getTrialDurationSeconds, so a change there affects every check. showTrialTip renders a tip with
 * a clickable upgrade or buy link, and positionProgressMarker moves a marker view to the trial end
 * point on the progress bar.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.sns.common.ui.util.DpUtils
import com.baidu.netdisk.util.DeviceUtils2
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.main.account.isVip
import com.torsavio.kotlin.extension.Tag
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext
import java.util.concurrent.TimeUnit

/**
 * VideoToAudio模块的试看功能ViewModel
 */
@Tag("VideoToAudioProbationViewModel")
class AudioProbationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Supplies auditionTime, in minutes, and the freeForLimitTime flag that every trial check
     * below reads.
     */
    private val config =
        VideoToAudioConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO))

    /** 试看秒数，返回为MAX_VALUE则为全程试看 */
    fun getTrialDurationSeconds(): Int {
        // The comparison with true treats a null privilege result as not privileged.
        return if (AccountContext.privilegeVideoToAudioEnabled() == true || config.freeForLimitTime) {
            Int.MAX_VALUE
        } else {
            // auditionTime is in minutes, so 3 becomes 180 seconds; 0 gives 0, which
            // isTrialLimited treats as no limited trial.
            TimeUnit.MINUTES.toSeconds(config.auditionTime.toLong()).toInt()
        }
    }

    /** 当前是否为限时试看 */
    fun isTrialLimited(): Boolean {
        // Excludes 0 or less (no audition time) and Int.MAX_VALUE (unlimited), so only a positive
        // finite trial counts.
        return getTrialDurationSeconds() in 1 until Int.MAX_VALUE
    }

    /** 试看结束时间 */
    fun getEffectiveTrialSeconds(): Int {
        // For example, returns 180 when auditionTime is 3, and 0 for unlimited or unconfigured
        // trials.
        return if (isTrialLimited()) getTrialDurationSeconds() else 0
    }

    /** 是否完成试看 */
    fun reachedTrialLimit(position: Int): Boolean {
        // position is in seconds; with a 180-second trial, 179 gives false and 180 gives true, and
        // an unlimited trial never reaches its limit.
        return isTrialLimited() && position >= getTrialDurationSeconds()
    }

    fun showTrialTip(view: TextView?, onclick: () -> Unit) {
        if (view == null) return
        // No tip is shown unless a positive audition time is configured.
        if (config.auditionTime <= 0) return
        // The string resource takes auditionTime, in minutes, as its format argument.
        val tip = view.context.getString(
            R.string.video_to_audio_trial_tip,
            config.auditionTime
        )
        // 更新文案
        view.text = SpannableStringBuilder(tip)
            .append(buildClickableUpgradeText(view.context, onclick))
            .let { SpannableString.valueOf(it) }

        // After 3 seconds the leading tip is dropped and only the clickable link remains.
        view.postDelayed({
            view.text =
                buildClickableUpgradeText(view.context, onclick)
        }, 3000L)
    }

    /** 构建可点击的升级文案 */
    private fun buildClickableUpgradeText(
        context: Context,
        goToUpgrade: () -> Unit
    ): Spannable {
        // VIP users get the upgrade wording, and everyone else gets the buy wording.
        val text = if (isVip()) {
            SpannableString(context.getString(R.string.guide_svip_upgrade))
        } else {
            SpannableString(context.getString(R.string.guide_svip_buy))
        }

        // The span covers the whole text, so a tap anywhere on it calls goToUpgrade.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                goToUpgrade()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called, so the link underline that ClickableSpan draws by default
                // is dropped and only this colour applies.
                ds.color = getApplication<Application>().resources.getColor(R.color.speed_svip_hint_color)
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** 换算进度条长度 */
    fun positionProgressMarker(view: View, screenOrientation: Int, duration: Int) {
        // Leaves the marker unchanged for a zero or unknown duration, which also avoids dividing
        // by zero.
        if (duration <= 0) return
        // In landscape the bar spans the longer screen side, in portrait the shorter one, and 20dp
        // of padding is then taken off.
        val fullLength = if (DeviceUtils2.isLandscape(screenOrientation)) {
            DimensionUtils.getScreenWidth().coerceAtLeast(DimensionUtils.getScreenHeight())
        } else {
            DimensionUtils.getScreenWidth().coerceAtMost(DimensionUtils.getScreenHeight())
        } - DpUtils.dip2px(getApplication(), 20.0)

        // The cast assumes the marker sits in a FrameLayout; any other layout params throw
        // ClassCastException.
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Example: at a 1020px bar, a 180s trial and a 600s duration, 1020*180/600 = 306, plus the
        // 6dp offset (18px at that density) gives 324.
        params.leftMargin =
            (fullLength * getTrialDurationSeconds() / duration + DpUtils.dip2px(getApplication(), 6.0)).toInt()
        view.layoutParams = params
        view.show()
    }
}
