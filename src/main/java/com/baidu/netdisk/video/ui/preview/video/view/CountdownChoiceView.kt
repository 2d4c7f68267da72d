/*
 * Shows a panel of countdown choices in a list, with a cancel button, and slides it in and out
 * along X in landscape or along Y otherwise. show() records the orientation and slides the panel
 * to zero translation, then fills the list once the slide ends. gone() slides the panel out by its
 * measured width or height, then hides it. Both methods share currentOrientation and the
 * animationEnd flag, which blocks overlapping hides. A single listener hears visibility changes
 * and the picked choice, and an account privilege check decides which choice list is built.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.DeviceUtils2
import com.baidu.netdisk.utils.common.isTrue
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.main.account.getAccountLevel
import com.baidu.netdisk.video.ui.preview.video.view.CountdownChoiceView.CountdownChoice.*
import org.json.JSONObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

class CountdownChoiceView constructor(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * The last orientation given to show() or gone(). The cancel button and row taps reuse it, so
     * the panel hides along the same axis it came in on; null hides with no slide.
     */
    private var currentOrientation: Int? = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    private val countdownAdapter: CountdownChoiceAdapter
    private var countdownChoiceListener: CountdownChoiceListener? = null
    /**
     * False only while a hide slide is running, which makes a second gone() call return early.
     */
    private var animationEnd = false

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let { inflater ->
            inflater.inflate(R.layout.video_to_audio_countdown_choice_view, this)
        }
        // Tapping a row hides the panel before the choice is reported, so the listener sees the
        // hide start first.
        countdownAdapter = CountdownChoiceAdapter(context) { choice ->
            gone(currentOrientation)
            countdownChoiceListener?.onChoiceSelected(choice)
        }
        with(findViewById<RecyclerView>(R.id.rv_count_choice)) {
            layoutManager = LinearLayoutManager(context)
            adapter = countdownAdapter
        }

        // Cancel hides the panel and logs a statistics event but reports no choice.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            gone(currentOrientation)
            UBCStatistics.onEventStatistics(
                "2100",
                "video",
                "clk",
                "audio_play_fiex",
                "cancel_btn",
                "",
                JSONObject().put("user_level", getAccountLevel())
            )
        }
        // Starts true so the first gone() is not blocked.
        animationEnd = true
    }

    fun show(
        orientation: Int?,
        currentChoice: CountdownChoice
    ) {
        currentOrientation = orientation
        // The body runs later through the view's message queue on the UI thread, so orientation is
        // stored at once but the slide and the listener call are deferred.
        post {
            // Taking over the animator replaces any running hide listener, so the hide flag is
            // restored here.
            animationEnd = true
            show()
            countdownChoiceListener?.onVisibilityChanged(true)
            animate().apply {
                interpolator = AccelerateDecelerateInterpolator()
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        showCountdownContent(currentChoice)
                    }
                })
            }.also { animator ->
                orientation?.let {
                    // Landscape clears any Y offset and slides X back to 0, for example from
                    // measuredWidth after a landscape hide; portrait does the reverse.
                    if (DeviceUtils2.isLandscape(it)) {
                        translationY = 0F
                        animator.translationX(0F).start()
                    } else {
                        translationX = 0F
                        animator.translationY(0F).start()
                    }
                } ?: kotlin.run {
                    // With no orientation there is no slide, so the list is filled straight away.
                    showCountdownContent(currentChoice)
                }
            }
        }
    }

    private fun showCountdownContent(currentChoice: CountdownChoice) {
        // For example, if measuredHeight is 900 and dip2px returns 180, the adapter gets 720.
        countdownAdapter.screenHeight = measuredHeight - DimensionUtils.dip2px(context, 60F)
        // The privileged list offers VIDEO_END and passes true as every third argument; the trial
        // list offers AUDITION_END and passes false for the three timed entries.
        val choices = if (AccountContext.privilegeVideoToAudioEnabled().isTrue()) {
            getSuperiorChoices()
        } else {
            getTrialChoices()
        }

        // The lists are built fresh on each call, so no old selection carries over. CLOSE is never
        // pre-selected, and a choice missing from the list, such as VIDEO_END on the trial list,
        // leaves nothing marked.
        choices.firstOrNull {
            it.type == currentChoice && it.type != CLOSE
        }?.selected = true
        countdownAdapter.data = choices
    }

    /**
     * A null orientation hides at once and reports the change. Otherwise this does nothing unless
     * the panel is visible and no hide slide is already running.
     */
    fun gone(orientation: Int?) {
        currentOrientation = orientation
        if (orientation == null) {
            makeGone()
            countdownChoiceListener?.onVisibilityChanged(false)
            return
        }
        if (visibility != View.VISIBLE || !animationEnd) {
            return
        }
        animate().apply {
            interpolator = AccelerateDecelerateInterpolator()
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    makeGone()
                    animationEnd = true
                    countdownChoiceListener?.onVisibilityChanged(false)
                }
            })
        }.also {
            // Cleared before the slide starts and set again in onAnimationEnd or when show() takes
            // over the animator, which blocks overlapping hide calls.
            animationEnd = false
            // Moving by the full width or height puts the panel just past its right or bottom edge
            // before makeGone runs.
            if (DeviceUtils2.isLandscape(orientation)) {
                it.translationX(measuredWidth.toFloat()).start()
            } else {
                it.translationY(measuredHeight.toFloat()).start()
            }
        }
    }

    private fun getTrialChoices() = listOf(
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_close), CLOSE, true),
        CountdownChoiceInfo(
            resources.getString(R.string.video_to_audio_countdown_audition_end),
            AUDITION_END,
            true
        ),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_30m), PERIOD_OF_TIME_30M, false),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_60m), PERIOD_OF_TIME_60M, false),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_90m), PERIOD_OF_TIME_90M, false)
    )

    private fun getSuperiorChoices() = listOf(
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_close), CLOSE, true),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_video_end), VIDEO_END, true),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_30m), PERIOD_OF_TIME_30M, true),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_60m), PERIOD_OF_TIME_60M, true),
        CountdownChoiceInfo(resources.getString(R.string.video_to_audio_countdown_90m), PERIOD_OF_TIME_90M, true)
    )

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setCountdownChoiceListener(listener: CountdownChoiceListener) {
        countdownChoiceListener = listener
    }

    /**
     * onVisibilityChanged(true) fires as show() starts. False fires after the hide slide ends, or
     * immediately when gone() gets a null orientation.
     */
    interface CountdownChoiceListener {

        fun onVisibilityChanged(isVisible: Boolean)

        fun onChoiceSelected(choice: CountdownChoice)
    }

    enum class CountdownChoice {
        CLOSE,
        VIDEO_END,
        AUDITION_END,
        PERIOD_OF_TIME_30M,
        PERIOD_OF_TIME_60M,
        PERIOD_OF_TIME_90M
    }
}
