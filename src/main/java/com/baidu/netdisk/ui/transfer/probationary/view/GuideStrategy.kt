/*
 * Fills a transfer-screen guide panel from guide action beans, title texts and agreements,
 * choosing between a compact single-line layout and a multi-line area. bind is the entry point: it
 * resets the title flipper, clears the middle container, hides the single-line view and rebuilds
 * the agreement text before picking a path. On the multi-line path the free/incentive bean and the
 * go-more bean are pulled out of a mutable copy first, so the coupon clock and the action item row
 * only see what remains. Clicks go back through the one clickListener passed to bind, including
 * agreement links, which are wrapped as new GuideActionBean instances.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.netdisk.business.guide.LinkTextView
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.ShowAgreementBean
import com.baidu.netdisk.ui.widget.TextClockView
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.utils.SizeUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.util.SkinResourcesUtils

import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond the views given to the constructor; each bind call rewrites their
 * visibility, text and listeners, so binding again with new data replaces the previous content.
 */
@Tag("GuideActionViewStrategy")
class GuideStrategy(
        private val singleLineView: GuideSingleLineView,//只有一行文字的布局
        private val multiLinesView: ConstraintLayout,//多于1行文字的活动区域
        private val tvTitle: TextFlipper,
        private val middleContainer: LinearLayout,
        private val freeView: LinkTextView,
        private val moreView: LinkTextView,
        private val permissionView: TextView,//协议文案
        private val clockView:TextClockView
) {

    companion object{
        /**
         * Layout type passed to createActionView; with it the price is drawn at 17dp and the last
         * active image is used.
         */
        private const val FOR_SINGLE_LINE = 1

        /**
         * With this type the price is drawn at 14dp and the first active image is used.
         */
        private const val FOR_MULTI_LINE = 0
    }

    fun bind(beanList: List<GuideActionBean>,
             titleText: List<CharSequence>,
             showAgreement: List<ShowAgreementBean>,
             clickListener: (GuideActionBean) -> Unit,
             ) {

        tvTitle.setTextList(titleText)
        // An empty title list hides the flipper instead of showing it empty.
        tvTitle.setGone(titleText.isEmpty())

        // Item views from an earlier bind are dropped here, otherwise addActionItems would append
        // to them.
        middleContainer.removeAllViews()

        // Hidden up front so the multi-line path leaves it hidden; only addSingleActionView with
        // an empty subTitle shows it again.
        singleLineView.makeGone()

        //协议列表
        initPermissionView(showAgreement, clickListener)

        // An empty beanList takes the else branch, which hides the free, more and clock views,
        // adds no items and still shows the multi-line area; toMutableList gives a copy, so the
        // removals there don't touch the caller's list.
        if (beanList.size == 1)
           addSingleActionView(beanList.first(), titleText, clickListener)
        else
            addActionViews(beanList.toMutableList(), clickListener)
    }

    private fun addActionViews(
            list: MutableList<GuideActionBean>,
            clickListener: (GuideActionBean) -> Unit,
    ) {
        d("addActionViews")

        addFreeView(list, clickListener)

        addMoreView(list, clickListener)

        // Runs after the removals, so a countdown carried only by the free or go-more bean is not
        // shown.
        updateCouponClock(list)

        // The type is chosen after the free and more beans were removed: with beans [free, svip]
        // only svip remains, so its item is laid out as single-line.
        addActionItems(list, if (list.size == 1) FOR_SINGLE_LINE else FOR_MULTI_LINE, clickListener)

        multiLinesView.show()
    }


    private fun updateCouponClock(data: List<GuideActionBean>) {
        //查找list中是否含有带倒计时的优惠券订单
        data.firstOrNull {
            // The first bean with both a non-empty text and a positive time wins; couponExpireTime
            // is treated as seconds and converted to milliseconds.
            !it.couponExpireText.isNullOrEmpty() && it.couponExpireTime > 0
        }?.apply {
            clockView.title = this.couponExpireText
            clockView.endTime = TimeUnit.SECONDS.toMillis(this.couponExpireTime)
            clockView.show()
            // Returns from updateCouponClock itself, skipping the makeGone below.
            return
        }
        clockView.makeGone()
    }

    private fun addFreeView(
        list: MutableList<GuideActionBean>,
        clickListener: (GuideActionBean) -> Unit,
    ) {
        val bean = list.firstOrNull {
            // Only the first free or incentive bean is taken; any later ones stay in the list.
            it.free() || it.incentive()
        }
        //找不到就隐藏掉
        if (bean == null) {
            freeView.makeGone()
            d("freeView.gone()")
        } else {
            freeView.title(null, bean.subTitle)
            freeView.setOnClickListener {
                clickListener.invoke(bean)
            }
            freeView.show()
            d("freeView.show()")
            // Removed so addActionItems and updateCouponClock don't handle this bean again.
            list.remove(bean)
        }
    }

    private fun addMoreView(list: MutableList<GuideActionBean>, clickListener: (GuideActionBean) -> Unit) {
        val bean = list.firstOrNull {
            it.goMore()
        }?.takeIf {
            // A go-more bean lacking a title or an action is ignored, moreView is hidden, and the
            // bean stays in the list.
            !it.title.isNullOrEmpty() && !it.action.isNullOrEmpty()
        }
        if (bean != null) {
            moreView.setShown(true)
            moreView.title(null, bean.title)
            moreView.setOnClickListener { clickListener.invoke(bean) }
            d("doMore.show()")
            list.remove(bean)
        } else {
            moreView.setShown(false)
        }
    }

    private fun initPermissionView(
            showAgreementList: List<ShowAgreementBean>,
            clickListener: (GuideActionBean) -> Unit
    ) {
        // Agreements lacking a title or URL are dropped before indexing, so the first valid one
        // gets no separator.
        val agreementList = showAgreementList.filter {
            !it.title.isNullOrEmpty() && !it.actionUrl.isNullOrEmpty()
        }
        permissionView.setShown(agreementList.isNotEmpty())
        val spannableString = SpannableStringBuilder()
        var start = 0
        agreementList.forEachIndexed { index, agreementBean ->
            var title:String
            var fix: Int
            // Example: a first title of length 4 gives span 0..4; if the separator string has
            // length 1 and the second title length 5, the second entry runs 4..10 and its
            // clickable span starts at 5, leaving the separator unclickable.
            if (index <= 0) {
                title = agreementBean.title.orEmpty()
                fix = 0
            } else {
                //后续协议前加上分隔文案
                title =
                        permissionView.context.getString(R.string.probationary_agreement_format)
                fix = title.length
                title += agreementBean.title
            }
            spannableString.append(title)
            d("initPermissionView.append:$title")
            // start tracks the builder's current length, so each span lines up with the text just
            // appended.
            val end = start + title.length
            spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            d("initPermissionView.onClick:${agreementBean.actionUrl}")
                            clickListener(GuideActionBean.fromAgreement(agreementBean.title, agreementBean.actionUrl))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the rest of ClickableSpan's drawing state but removes the
                            // underline.
                            ds.isUnderlineText = false
                        }
                    },
                    start + fix,//分隔文案不可点击
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = end
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        permissionView.movementMethod = LinkMovementMethod.getInstance() //开启触碰
        // Applied over the whole text; with no valid agreements the range is 0..0 and the view was
        // already hidden above.
        spannableString.setSpan(
                ForegroundColorSpan(SkinResourcesUtils.getColor(R.color.ui_color_gc2)),//初始颜色
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        permissionView.text = spannableString
        d("initPermissionView.show()")
    }

    private fun addSingleActionView(
            bean: GuideActionBean,
            titleText: List<CharSequence>,
            clickListener: (GuideActionBean) -> Unit
    ) {
        d("addActionView ")
        freeView.makeGone()
        moreView.makeGone()
        clockView.makeGone()
        // With no subTitle the bean is shown in the single-line view with the title list and one
        // button; otherwise it goes through the multi-line helpers as a one-item list.
        if (bean.subTitle.isNullOrEmpty()) {
            multiLinesView.makeGone()
            singleLineView.run {
                title(titleText)
                button(bean.title) {
                    clickListener.invoke(bean)
                }
                showButton(true)
                showCloseImg(true)//显示关闭按钮
                show()
            }
        } else {
            d("subTitle: ${bean.subTitle}")
            val list1 = ArrayList<GuideActionBean>()
            list1.add(bean)
            // If the bean is free or incentive it is removed here, and a valid go-more bean is
            // removed by addMoreView, so the later calls then get an empty list, add no item and
            // hide the clock.
            addFreeView(list1, clickListener)
            addMoreView(list1, clickListener)
            addActionItems(list1, FOR_SINGLE_LINE, clickListener)
            updateCouponClock(list1)
            multiLinesView.show()
        }
    }

    private fun addActionItems(
        list: List<GuideActionBean>,
        type: Int, // FOR_MULTI_LINE 或 FOR_SINGLE_LINE
        clickListener: (GuideActionBean) -> Unit
    ) {
        val context = middleContainer.context

        list.filter {
            // Free, incentive and go-more beans never reach the item row through this filter; at
            // most the first three matching beans are shown, in list order.
            it.svip() || it.buyPayment() ||it.buyCoupon() || it.buyDataPack()
        }.take(3)//最多显示3个
            .forEachIndexed { index, bean ->
            val view = createActionView(context,type,bean)
            if (view != null) {
                // Items after the first get a 17dp left margin while their top, right and bottom
                // margins are kept; views without MarginLayoutParams are left unchanged.
                if (index > 0) {
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        val margin = DimensionUtils.dip2px(context, 17.0f)
                        setMargins(
                                margin,
                                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                        ?: 0
                        )
                        view.layoutParams = this
                    }
                }
                view.setOnClickListener {
                    clickListener.invoke(bean)
                }
                middleContainer.addView(view)
            }
        }
    }

    private fun createActionView(
            context: Context,
            type: Int,
            bean: GuideActionBean
    ): GuideActionView? {
        val guideActionTheme = when {
            // svip, free and buy-payment beans use the gold theme, all others blue.
            bean.svip() || bean.free() || bean.buyPayment() -> GuideActionTheme.GOLD
            else -> GuideActionTheme.BLUE
        }
        // Example: price "9.9" and productDate "/mo" give "9.9/mo", with the size span covering
        // only 0..3, the price part; a null price makes the span empty.
        val spannableStr = SpannableString((bean.price?:"") + (bean.productDate?:""))
        spannableStr.setSpan(
                when (type) {
                    FOR_SINGLE_LINE -> AbsoluteSizeSpan(SizeUtils.dp2px(17.0f))
                    else -> AbsoluteSizeSpan(SizeUtils.dp2px(14.0f))
                },
                0, bean.price?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val eventUrl = when (type) {
            FOR_MULTI_LINE -> bean.activeImages?.firstOrNull()
            FOR_SINGLE_LINE -> bean.activeImages?.lastOrNull()
            else -> null
        }
        // A non-empty price/date text wins over subTitle; if both are empty the subtitle is null.
        val guideSubTitle = when {
            spannableStr.isNotEmpty() -> spannableStr
            !bean.subTitle.isNullOrEmpty() -> bean.subTitle
            else -> null
        }
        // The crossed price and the product date are struck through together, but this text is
        // only used when crossedPrice is non-empty.
        val underlinedText =
                SpannableString((bean.crossedPrice?:"") + (bean.productDate?:""))
        underlinedText.setSpan(
                StrikethroughSpan(), 0, underlinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return GuideActionView(context).init(
                type,
                guideActionTheme
        ) {
            notice(bean.tips)
            button(bean.title)
            subTitle(guideSubTitle)
            if (!bean.crossedPrice.isNullOrEmpty()) {
                underlinedPrice(underlinedText)
            }
            event(eventUrl)
        }
    }


}
