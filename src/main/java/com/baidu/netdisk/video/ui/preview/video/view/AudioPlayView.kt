/*
 * Shows an audio-only playback screen for a video, with a rotating disc, background image, title
 * and a sleep countdown. Each show(orientation) or onOrientationChange call goes through
 * refreshUI, which inflates the portrait or landscape layout. It then rebinds every child view,
 * the animator and all listeners, and carries the countdown state and background over to the new
 * views. Choices made in CountdownChoiceView go through countdownChoiceListener, which records
 * currentCountdownChoice and restyles the countdown text. When a timed countdown ends,
 * countDownListener pauses playback through AudioPlayListener and resets the countdown display.
 * Setters called before the first inflation only store their values, and initViews applies them
 * later.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.countdowntimer.CountdownTextView
import com.baidu.netdisk.util.DeviceUtils2
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.main.account.getAccountLevel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

@Tag("AudioPlayView")
class AudioPlayView constructor(
    context: Context, attr: AttributeSet
) : ConstraintLayout(context, attr) {

    /**
     * Kept so initViews can reapply the image after every inflation.
     */
    private var backgroundUrl: String? = null
    /**
     * Kept so initViews can put the title back on the freshly inflated name view.
     */
    private var title: String? = null
    /**
     * Last orientation other than -1; it is passed to the countdown chooser when it is shown or
     * hidden.
     */
    private var currentOrientation: Int? = null
    private var playerAnimator: ObjectAnimator? = null
    private val config: VideoToAudioConfig = VideoToAudioConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO))
    private var ivBackground: ImageView? = null
    private var ivClose: ImageView? = null
    private var ivCd: ImageView? = null
    private var tvVideoName: TextView? = null
    private var tvVideoTip: TextView? = null
    private var tvBackToVideoMode: TextView? = null
    private var countdownTextView: CountdownTextView? = null
    private var countdownChoiceView: CountdownChoiceView? = null
    private var playListener: AudioPlayListener? = null

    /**
     * Called right after each inflation, because removeAllViews leaves the old references pointing
     * at detached views.
     */
    private fun initViews() {
        ivBackground = findViewById(R.id.iv_background)
        backgroundUrl?.let { setBackground(it) }
        ivClose = findViewById(R.id.iv_close)
        ivCd = findViewById(R.id.iv_cd)
        tvVideoName = findViewById(R.id.tv_video_name)
        tvVideoName?.text = title
        tvVideoTip = findViewById(R.id.tv_audio_tip)
        tvBackToVideoMode = findViewById(R.id.tv_video_mode)
        countdownTextView = findViewById(R.id.countdown_tv)
        countdownChoiceView = findViewById(R.id.countdown_types_view)
    }

    fun setBackground(bitmap: Bitmap? = null) {
        bitmap?.let {
            d("bitmap not null")
            // This has no effect while the layout is not inflated (ivBackground is null).
            ivBackground?.background = BitmapDrawable(resources, bitmap)
        }
    }

    /**
     * Stores the url even when no layout exists yet, so the next initViews loads it.
     */
    fun setBackground(url: String? = null) {
        d("url is $url")
        backgroundUrl = url
        ivBackground?.let {
            ImageLoader.getInstance().displayImageWithPlaceholder(backgroundUrl, R.drawable.bg_video_to_audio_tips_default, it, true)
        }
    }

    /**
     * Clicks are bound only on views that exist now; refreshUI calls this again after each
     * inflation so the handlers reach the new views.
     */
    fun setListener(listener: AudioPlayListener? = null) {
        playListener = listener
        ivClose?.setOnClickListener {
            onClose()
            UBCStatistics.onEventStatistics("2031", "video", "", "", "", "")
        }
        tvBackToVideoMode?.setOnClickListener {
            onClose()
            UBCStatistics.onEventStatistics("2031", "video", "", "", "", "")
        }
    }

    /**
     * The countdown is reset through the choice listener first, which stops the timer, then the
     * owner is told and the views are torn down.
     */
    private fun onClose() {
        countdownChoiceListener.onChoiceSelected(CountdownChoiceView.CountdownChoice.CLOSE)
        playListener?.onClose()
        onGone()
    }

    /**
     * On first creation the animator is only built, not started; resumePlayAnimation starts it. On
     * later inflations it is retargeted to the new disc, and it resumes only if it was spinning
     * before.
     */
    private fun initAnimator(lastPlay: Boolean?) {
        // Returns without building an animator when the inflated layout has no disc view.
        ivCd ?: return
        if (playerAnimator == null) {
            playerAnimator = ObjectAnimator.ofFloat(
                ivCd,
                "rotation",
                360f
            )
            playerAnimator?.repeatMode = ObjectAnimator.RESTART
            playerAnimator?.repeatCount = ObjectAnimator.INFINITE
            playerAnimator?.interpolator = LinearInterpolator()
            // 1000 * 1 * 60 * 0.3 = 18000 ms, so the disc makes one full turn every 18 seconds and
            // repeats without end.
            playerAnimator?.duration = (1000 * 1 * 60 * 0.3).toLong()
        } else {
            playerAnimator?.target = ivCd
            if (lastPlay == true) {
                resumePlayAnimation()
            }
        }
    }

    /**
     * Attached to each new countdown view in refreshUI; when a timed countdown runs out, playback
     * is paused and the label is reset.
     */
    private val countDownListener = object : CountdownTextView.OnCountdownListener {
        override fun onCountdownEnd() {
            playListener?.onPause()
            restoreCountdown()
        }
    }

    /**
     * Public and read by playComplete; it is also passed to the chooser so the current choice can
     * be marked.
     */
    var currentCountdownChoice: CountdownChoiceView.CountdownChoice = CountdownChoiceView.CountdownChoice.CLOSE
    private val countdownChoiceListener = object : CountdownChoiceView.CountdownChoiceListener {
        override fun onChoiceSelected(type: CountdownChoiceView.CountdownChoice) {
            currentCountdownChoice = type
            when (type) {
                CountdownChoiceView.CountdownChoice.CLOSE -> {
                    countdownTextView?.stop()
                    restoreCountdown()
                }
                // The two end choices show a fixed label and stop the timer; the owner acts on
                // them, for example through playComplete.
                CountdownChoiceView.CountdownChoice.VIDEO_END -> {
                    selectCountdown(resources.getString(R.string.video_to_audio_countdown_entrance_video_end))
                    UBCStatistics.onEventStatistics("2100", "video",
                            "clk", "audio_play_fiex", "end_btn",
                            "", JSONObject().put("user_level", getAccountLevel()))
                }
                CountdownChoiceView.CountdownChoice.AUDITION_END -> {
                    selectCountdown(resources.getString(R.string.video_to_audio_countdown_audition_end))
                    UBCStatistics.onEventStatistics("2100", "video",
                            "clk", "audio_play_fiex", "audition_btn",
                            "", JSONObject().put("user_level", getAccountLevel()))
                }
                CountdownChoiceView.CountdownChoice.PERIOD_OF_TIME_30M -> {
                    selectCountdown()
                    // Sets an end time in seconds: the current time from TimeUtils2.getTime()
                    // divided by 1000, plus 1800. For example, a reading of 1_000_000 gives 1000 +
                    // 1800 = 2800.
                    countdownTextView?.setCountdownTime(TimeUtils2.getTime() / 1000 + 30 * 60)
                    UBCStatistics.onEventStatistics("2100", "video",
                            "clk", "audio_play_fiex", "30m_btn",
                            "", JSONObject().put("user_level", getAccountLevel()))
                }
                CountdownChoiceView.CountdownChoice.PERIOD_OF_TIME_60M -> {
                    selectCountdown()
                    countdownTextView?.setCountdownTime(TimeUtils2.getTime() / 1000 + 60 * 60)
                    UBCStatistics.onEventStatistics("2100", "video",
                            "clk", "audio_play_fiex", "60m_btn",
                            "", JSONObject().put("user_level", getAccountLevel()))
                }
                CountdownChoiceView.CountdownChoice.PERIOD_OF_TIME_90M -> {
                    selectCountdown()
                    countdownTextView?.setCountdownTime(TimeUtils2.getTime() / 1000 + 90 * 60)
                    UBCStatistics.onEventStatistics("2100", "video",
                            "clk", "audio_play_fiex", "90m_btn",
                            "", JSONObject().put("user_level", getAccountLevel()))
                }
            }
        }

        // Reports playing as the inverse of the chooser's visibility, so `visible = true` sends
        // `onPlayStateChange(false)`.
        override fun onVisibilityChanged(visible: Boolean) {
            playListener?.onPlayStateChange(!visible)
        }
    }

    /**
     * With a text, the running timer is stopped and the fixed label is shown. Without one, the
     * timer is left for the caller to set. Either way the view gets the highlighted color and the
     * selected icon.
     */
    private fun selectCountdown(countText: String? = null) {
        countdownTextView?.let {
            if (countText != null) {
                it.stop()
                it.text = countText
            }
            it.setTextColor(it.context.resources.getColor(R.color.yellow_f9d680))
            it.setCompoundDrawablesWithIntrinsicBounds(it.resources.getDrawable(R.drawable.ic_video_player_audio_time_select), null, null, null)
        }
    }

    /**
     * Stops the timer and returns the text, color and icon to their defaults; used both for CLOSE
     * and when a countdown ends.
     */
    private fun restoreCountdown() {
        countdownTextView?.let {
            it.stop()
            it.text = it.resources.getString(R.string.video_to_audio_countdown)
            it.setTextColor(it.context.resources.getColor(R.color.color_f3f3f3))
            it.setCompoundDrawablesWithIntrinsicBounds(it.resources.getDrawable(R.drawable.ic_video_player_audio_time), null, null, null)
        }
    }

    fun pausePlayAnimation() {
        playerAnimator?.pause()
    }

    /**
     * start() is needed the first time because resume() alone does nothing on an animator that was
     * never started.
     */
    fun resumePlayAnimation() {
        if (playerAnimator?.isStarted == false) {
            playerAnimator?.start()
        }
        playerAnimator?.resume()
    }

    /**
     * Stops the countdown timer and the disc rotation but leaves the views attached.
     */
    fun destroyView() {
        countdownTextView?.destroy()
        ivCd?.clearAnimation()
        playerAnimator?.cancel()
    }

    /**
     * The fields still point at the removed views until the next refreshUI inflates new ones.
     */
    fun onGone() {
        playerAnimator?.cancel()
        removeAllViews()
        makeGone()
    }

    /**
     * Inflates the layout for the orientation before making this view visible, then records the
     * statistics event.
     */
    fun show(orientation: Int) {
        onOrientationChange(orientation)
        show()
        UBCStatistics.onEventStatistics("2032", "video",
                "", "", "", "")
    }

    fun title(name: String?) {
        title = name
        tvVideoName?.text = name
    }

    /**
     * -1 is ignored, so the current layout and currentOrientation stay as they are.
     */
    fun onOrientationChange(orientation: Int) {
        if (orientation == -1) return
        currentOrientation = orientation
        if (DeviceUtils2.isLandscape(orientation)) {
            // 横屏
            refreshUI(R.layout.video_to_audio_audio_play_view_land)
        } else {
            // 竖屏
            refreshUI(R.layout.video_to_audio_audio_play_view)
        }
    }

    /**
     * Only leaving full screen does anything: it hides the countdown chooser.
     */
    fun fullScreen(isFull: Boolean) {
        if (!isFull) {
            countdownChoiceView?.gone(currentOrientation)
        }
    }

    interface AudioPlayListener {

        fun onPause()

        fun onCountdownClick()

        fun onPlayStateChange(playing: Boolean)

        fun onClose()
    }

    /**
     * 播放完成
     */
    fun playComplete() {
        // Acts only when the "video end" choice is active: it closes the countdown through the
        // choice listener and shows a toast.
        if (currentCountdownChoice == CountdownChoiceView.CountdownChoice.VIDEO_END) {
            countdownChoiceListener.onChoiceSelected(CountdownChoiceView.CountdownChoice.CLOSE)
            currentCountdownChoice = CountdownChoiceView.CountdownChoice.CLOSE // 计时结束，不在倒计时中
            ToastUtils2.showToast(resources.getString(R.string.video_to_audio_countdown_play_complete_toast))
        }
    }

    /**
     * 刷新布局（横竖屏切换使用）
     */
    private fun refreshUI(layoutId: Int) {
        // Captures the current state before the old views are removed. The background also covers
        // a bitmap from setBackground(bitmap), which is not stored anywhere else.
        val background = ivBackground?.background
        // True only when the disc was started and not paused, for example false after
        // pausePlayAnimation.
        val lastPlay = playerAnimator?.isStarted == true && playerAnimator?.isPaused == false
        // Remaining seconds are read before destroy() runs on the old view.
        val countDownTime = countdownTextView?.getLeftSeconds()
        val text = countdownTextView?.text
        val textColor = countdownTextView?.currentTextColor
        val drawables = countdownTextView?.compoundDrawables
        // The old countdown view is destroyed so its timer does not keep running after it is
        // detached.
        countdownTextView?.destroy()
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(layoutId, this)
        initViews()
        // Must run after initViews so ivCd already refers to the new disc view.
        initAnimator(lastPlay)
        setListener(playListener)
        countdownTextView?.let {
            if (countDownTime != null) {
                if (countDownTime > 0) {
                    // Restarts the timer from now plus the seconds that were left; a value of 0 or
                    // less leaves the new timer unset.
                    it.setCountdownTime(TimeUtils2.getTime() / 1000 + countDownTime)
                }
            }
            // Empty text is skipped, so the new layout's own default label stays.
            if (text != null) {
                if (text.isNotEmpty()) {
                    it.text = text
                }
            }
            if (textColor != null) {
                it.setTextColor(textColor)
            }
            if (drawables != null) {
                // Index order is left, top, right, bottom, matching the order compoundDrawables
                // returns.
                it.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
            }
            // Listeners must be attached again because the countdown view is a new instance after
            // every inflation.
            it.setOnCountdownListener(countDownListener)
            it.setOnClickListener {
                playListener?.onCountdownClick()
                countdownChoiceView?.show(currentOrientation, currentCountdownChoice)
            }
        }
        // Same reason: the chooser view is new after each inflation.
        countdownChoiceView?.setCountdownChoiceListener(countdownChoiceListener)
        // Applied last so it takes the place of the placeholder or image that initViews set from
        // backgroundUrl.
        background?.let {
            ivBackground?.background = it
        }
    }
}
