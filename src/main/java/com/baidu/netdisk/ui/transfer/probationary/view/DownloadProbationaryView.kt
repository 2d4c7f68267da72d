/*
 * Shows a download speed-trial guide strip that moves through pre-start, running and ended phases.
 * onBegin, onGuideDataReady and onEnd all call show(), which reads the guide data, countdown, next
 * privilege and peak speed from a Bundle and passes them to dispatchGuideActions inside a
 * DownloadProbationaryViewShowClosure. onRunning instead fills the single-line view with countdown
 * text and swaps it in for the multi-action layout, with an animation when that layout is visible.
 * The state field records the phase reached so far; onGuideDataReady and onStatistics both read
 * it. All outward events go through probationaryListener, so the host must call
 * setOnProbationaryListener first, or those events are silently dropped.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.business.extension.addUrlParam
import com.baidu.netdisk.business.extension.formatDuration
import com.baidu.netdisk.business.extension.highLightText
import com.baidu.netdisk.business.guide.LinkTextView
import com.baidu.netdisk.component.transfer.caller.GuideConstants
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.NextPrivilege
import com.baidu.netdisk.transfer.business.io.model.ProbationGuideData
import com.baidu.netdisk.transfer.vip.account.SvipChecker
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.widget.TextClockView
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.util.ToastUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.util.SkinResourcesUtils

import org.json.JSONObject

/**
 * The constructor requires a non-null AttributeSet, so this view is normally created by inflating
 * layout XML.
 */
@Tag("DownloadProbationaryView")
class DownloadProbationaryView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {


    /**
     * NONE is the starting value; in this class only onRunning assigns the field, setting it to
     * RUNNING.
     */
    internal enum class State {
        NONE,
        PRE_BEGIN,
        RUNNING,
        END
    }

    /**
     * Every call through this field uses a safe call, so while it is null clicks and tip changes
     * have no effect.
     */
    internal var probationaryListener: OnProbationaryGuideListener? = null

    /**
     * One span is built from the resource color and reused to highlight the duration text on each
     * onRunning call.
     */
    internal val foreGroundYellow = ForegroundColorSpan(resources.getColor(R.color.speed_up_guide_important_color))
    /**
     * Holds the child views found in init; it is built once and never replaced.
     */
    internal val guideStrategy: GuideStrategy
    /**
     * Takes the current phase, the clicked action, the optional next privilege and the peak speed
     * after the trial, and maps the action kind to a listener callback.
     */
    internal val clickListener: (State, GuideActionBean, NextPrivilege?, Long) -> Unit

    // 之前的状态
    internal var state = State.NONE

    /**
     * The layout must be inflated into this view before any findViewById or resetSkin call, or
     * those lookups return null.
     */
    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.probationary_download_guide_view, this)
        // Giving the root a click listener makes it clickable, so taps on empty parts of the strip
        // are consumed here and only logged.
        setOnClickListener { "DownloadProbationaryView root click".d() }

        val guideSingleLineView = findViewById<GuideSingleLineView>(R.id.view_guide_single_line)

        val contentLayout = findViewById<UIConstraintLayout>(R.id.cl_probationary_guide)
        val guideFlipper = findViewById<TextFlipper>(R.id.tv_probationary_guide)
        val llGuideAction = findViewById<LinearLayout>(R.id.ll_probationary_guide)
        val linkFree = findViewById<LinkTextView>(R.id.tv_free_probationary)
        val linkMore = findViewById<LinkTextView>(R.id.tv_more)
        val tvPermission = findViewById<UITextView>(R.id.tv_permission)
        val clockView = findViewById<TextClockView>(R.id.tc_clock)
        guideStrategy = GuideStrategy(
            guideSingleLineView,
            contentLayout,
            guideFlipper,
            llGuideAction,
            linkFree,
            linkMore,
            tvPermission,
            clockView
        )

        // Applies the skin colors as soon as the views exist, before any data is bound.
        resetSkin()

        // With no next privilege, outTime defaults to true, so the coupon tips are then shown.
        clickListener = { probationaryState: State, guideItem: GuideActionBean, nextPrivilegeBean: NextPrivilege?, afterHighestSpeed: Long ->
            val outTime = nextPrivilegeBean?.outTime() ?: true
            when {
                // The first matching predicate wins, so if an action matches several kinds, the
                // order of these branches decides which callback runs.
                guideItem.free() -> {
                    probationaryListener?.setLeftTipVisible(false)
                }
                guideItem.svip() -> {
                    probationaryListener?.onStatisticOne(guideItem.action)
                }
                guideItem.buyCoupon() -> {
                    // For example, with afterHighestSpeed 2048 the action gets cur_speed=2048
                    // added; with 0 or less the action is passed on unchanged.
                    val action: String? = if (afterHighestSpeed > 0) {
                        guideItem.action?.addUrlParam("cur_speed", afterHighestSpeed.toString())
                    } else {
                        guideItem.action
                    }
                    probationaryListener?.onStatisticFive(action)
                }
                guideItem.useCoupon() -> {
                    // Only PRE_BEGIN and END change a tip (the left and the right one); RUNNING
                    // and NONE do nothing here.
                    if (probationaryState == State.PRE_BEGIN)
                        probationaryListener?.setLeftTipVisible(outTime)
                    else if (probationaryState == State.END)
                        probationaryListener?.setRightTipVisible(outTime)
                }
                guideItem.incentive() -> {
                    probationaryListener?.onPurchaseClicked()
                }
                guideItem.goMore() -> {
                    probationaryListener?.onStatisticOne(guideItem.action)
                }
                guideItem.buyPayment() -> {
                    probationaryListener?.onStatisticThree(guideItem.productInfo)
                }
                guideItem.buyDataPack() -> {
                    probationaryListener?.onStatisticFour(guideItem.action)
                }
                guideItem.normalWeb() -> {
                    probationaryListener?.onStatisticTwo(guideItem.action)
                }

            }
        }

    }

    /**
     * Compares values by their truncated Int, so 2.9 and 2.1 count as equal; a non-Number argument
     * throws ClassCastException.
     */
    class IntValueComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val number1 = o1 as Number
            val number2 = o2 as Number
            return number1.toInt().compareTo(number2.toInt())
        }
    }


    /**
     * 显示新手限免执行中提示
     */
    fun onRunning(data: Bundle, time: Long): Boolean {
        "onRunning".d()
        // Both exits return false, whether or not anything was shown.
        val guideData: ProbationGuideData? = data.getParcelable("com.torsavio.RESULT")
        val introDown = guideData?.introDown
        // With no intro texts, it returns before touching the views or the state.
        if (introDown.isNullOrEmpty()) {
            return false
        }
        var introTexts: List<CharSequence> = introDown
        // Replaces the X placeholder in each intro line with the two parts of the formatted
        // duration joined, and highlights that text. With parts "5" and "min", "X left" becomes
        // "5min left" with "5min" in the highlight color.
        val format = formatDuration(time)
        if (format != null) {
            introTexts = introDown.map {
                val text = it.replace(REPLACE_STRING, format.first + format.second)
                return@map text.highLightText(
                    format.first + format.second,
                    foreGroundYellow
                )
            }
        }

        // clickValue is 0, not null, so the repeat-display check in onStatistics never skips this
        // call, and it is logged as a click.
        onStatistics(null, State.RUNNING, 0)
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).title(introTexts)
        val buttonMsgDown = guideData?.buttonMsgDown
        // The button reports a null action to the listener and logs the running state again.
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).button(text = buttonMsgDown) {
            probationaryListener?.onStatisticOne(null)
            onStatistics(null, State.RUNNING, 0)
        }
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).showCloseImg(false)

        val cdTime = data.getInt("com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN", 0)
        val nextPrivilege = data.getString("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE")
        // The button shows only if its text is non-empty, the user is not SVIP, the countdown is 0
        // or less and the next privilege type is not "purchase".
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).showButton(
            !buttonMsgDown.isNullOrEmpty() && !SvipChecker.isSvip() && cdTime <= 0 && nextPrivilege != "purchase"
        )
        if (findViewById<UIConstraintLayout>(R.id.cl_probationary_guide).visibility == View.VISIBLE) {
            startTranslateAnim(
                findViewById(R.id.cl_probationary_guide),
                findViewById(R.id.view_guide_single_line)
            ) {
                state == State.RUNNING
            }
        } else {
            // If the multi-action layout is not visible, the views are swapped at once without
            // animation.
            findViewById<UIConstraintLayout>(R.id.cl_probationary_guide).makeGone()
            findViewById<GuideSingleLineView>(R.id.view_guide_single_line).show()
        }
        // From here on, onGuideDataReady ignores new data, so the running text is not replaced by
        // a pre-start guide.
        state = State.RUNNING
        return false
    }

    private fun startTranslateAnim(
        viewToGone: View,
        viewToVisable: View,
        predicate: () -> Boolean
    ) {
        // The animation resource must have a translate root, or this cast throws.
        val translateAnim: TranslateAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.probationary_translate
        ) as TranslateAnimation
        // The listener closure receives both views and the predicate; the animation itself runs
        // only on the view being revealed.
        translateAnim.setAnimationListener(
            DownloadProbationaryViewStartTranslateAnimClosure(
                viewToGone,
                predicate,
                viewToVisable
            )
        )
        viewToVisable.startAnimation(translateAnim)
        invalidate()
    }

    /**
     * 绑定引导数据
     */
    fun onGuideDataReady(data: Bundle, activity: FragmentActivity) {
        "onGuideDataReady $state ".d()
        // Blocks late guide data from overwriting the strip once the trial is running or has
        // ended; onBegin has no such check.
        if (state != State.RUNNING && state != State.END) {
            show(activity, data, State.PRE_BEGIN)
        }
    }

    /**
     * 新手限免执行前显示
     */
    fun onBegin(data: Bundle, activity: FragmentActivity) {
        "onBegin".d()
        show(activity, data, State.PRE_BEGIN)
    }

    /**
     * 新手显示结束提示
     * @param percent 最大下载限速的百分比
     */
    fun onEnd(data: Bundle, percent: Int, canBuyPrivilege: Boolean, activity: FragmentActivity) {
        "onEnd".d()
        // Pre-start calls use the defaults, canBuyPrivilege true and percent 0.
        show(activity, data, State.END, canBuyPrivilege, percent)
    }

    private fun show(
        fragmentActivity: FragmentActivity,
        bundle: Bundle,
        state: State,
        canBuyPrivilege: Boolean = true,
        percent: Int = 0
    ) {
        // The recommend label is updated on every call, even when the bundle holds no guide data.
        val isSwitchOn = GuideConstants.isRecommendSwitchOn()
        findViewById<UITextView>(R.id.tv_recommend).setShown(isSwitchOn)
        val guideData: ProbationGuideData? = bundle.getParcelable("com.torsavio.RESULT")
        // Without guide data, nothing past the recommend label changes.
        if (guideData != null) {
            "guideData: $guideData".d()
            // Missing extras fall back to a countdown of 0, a null next privilege and a peak speed
            // of 0.
            val cdTime = bundle.getInt("com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN", 0)
            val nextPrivilege: NextPrivilege? = bundle.getParcelable("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE")
            "nextPrivilege $nextPrivilege".d()
            val afterHighestSpeed = bundle.getLong("com.baidu.netdisk.transfer.extra.AFTER_HIGHEST_SPEED", 0)
            dispatchGuideActions(
                guideData,
                fragmentActivity,
                canBuyPrivilege,
                DownloadProbationaryViewShowClosure(
                    this,
                    guideData,
                    state,
                    percent,
                    cdTime,
                    nextPrivilege,
                    afterHighestSpeed
                )
            )
        }
    }


    fun setOnProbationaryListener(onProbationaryListener: OnProbationaryGuideListener) {
        probationaryListener = onProbationaryListener
    }


    /**
     * 新手试用引导在不同状态下展示和点击的统计
     */
    internal fun onStatistics(index: List<GuideActionBean>?, state: State, clickValue: Int? = null) {
        // A display event (null clickValue) is skipped when its phase equals the recorded one;
        // click events are always logged.
        if (this.state == state && clickValue == null) {
            return
        }
        var isNotice: Int = 0
        var type: String? = null
        // is_reward becomes 1 if any action has isReward equal to 1, else it stays 0.
        index?.firstOrNull { guideActionBean: GuideActionBean ->
            guideActionBean.isReward == 1
        }?.apply {
            isNotice = 1
        }
        // 默认引导记为 -1，其余取引导类型，排序后用 "_" 连接
        index?.map { guideActionBean: GuideActionBean ->
            if (guideActionBean.isDefault == true) {
                -1
            } else {
                guideActionBean.type
            }
        }?.sortedWith(IntValueComparator<Int>())?.joinToString("_")?.apply {
            type = this
        }
        var notice: String? = null
        // notice takes the tips of the first SVIP action, or stays null.
        index?.firstOrNull { guideActionBean: GuideActionBean ->
            guideActionBean.svip()
        }?.apply {
            notice = tips
        }
        // Without a listener the task id is null.
        val id = probationaryListener?.getTaskId()

        val optName = if (clickValue == null) {
            "display" // 显示
        } else {
            "clk" // 点击
        }
        val status: String = when (state) {
            State.RUNNING -> {
                "running" // 限免中
            }
            State.END -> {
                "end" // 限免结束
            }
            State.PRE_BEGIN -> {
                "pre" // 限免引导前(开始前)
            }
            else -> {
                "none"
            }
        }
        val value = if (clickValue == null) {
            ""
        } else {
            "$clickValue"
        }
        val params = JSONObject()
        params.put("displayType", 1)
        params.put("is_reward", isNotice)
        params.put("notice", notice)
        // Each event carries the task id, display or click, the phase name, the click value text,
        // the joined types and the JSON params.
        UBCStatistics.onEventStatistics("2182", id, optName, status, value, type, params)
    }

    /**
     * 网络请求异常
     */
    fun onError() {
        // The view is hidden and the listener is told, but the state field is left as it was.
        makeGone()
        ToastUtils2.showToast(R.string.network_exception_message)
        probationaryListener?.onGuideDismissed()
    }

    /**
     * Re-reads the colors from the current skin; it must be called again after a theme change,
     * because the colors are not updated on their own.
     */
    fun resetSkin() {
        findViewById<TextFlipper>(R.id.tv_probationary_guide).setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc1))
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).titleColor(SkinResourcesUtils.getColor(R.color.ui_color_gc1))
        setBackgroundColor(SkinResourcesUtils.getColor(R.color.ui_color_gc7))
        findViewById<GuideSingleLineView>(R.id.view_guide_single_line).background(SkinResourcesUtils.getColor(R.color.ui_color_gc7))
    }

    fun isRunning(): Boolean {
        // True only after onRunning has run past its empty-data check.
        return state == State.RUNNING
    }

    companion object {

        /**
         * The placeholder that onRunning replaces in each intro line.
         */
        private const val REPLACE_STRING = "X"

        private const val PERCENT_LIMIT = 20
    }


}
