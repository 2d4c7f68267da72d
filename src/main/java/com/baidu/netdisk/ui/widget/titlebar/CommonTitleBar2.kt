/*
 * Builds a transfer-list title bar on top of AbstractTitleBar. initViews looks up its child views
 * by id and then wires the click handlers, so the other setters only take effect after it runs,
 * and they do nothing for views the layout lacks. Back, edit and slow-download taps go to
 * listeners that are supplied later and read at click time. Edit-mode changes from the base class
 * are relayed to registered IEditModeChangeListener instances. setTheme switches colours, the
 * speed-up guide and the Lottie animation between a superior look and a normal look.
 */
package com.baidu.netdisk.ui.widget.titlebar

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.component.transfer.caller.VipPageCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.utils.SizeUtils
import com.bralatec.themeskin.ThemeUtil
import com.bralatec.themeskin.loader.ThemeSkinLoader

class CommonTitleBar2(activity: Activity) :
    AbstractTitleBar(activity, null, 0) {
    /**
     * Returned as the edit-mode container and handed to EditModeLayout, so both use the same view;
     * it stays null if fl_root is missing or is not a ViewGroup.
     */
    private var rootLayout: ViewGroup? = null
    private var clickListener: ICommonTitleBarClickListener? = null
    private var leftButton: UISVGView? = null
    private var tvTitle: TextView? = null
    private var rightEditButton: UISVGView? = null
    private var rightSettingsButton: UISVGView? = null
    private var svipGuideButton: View? = null

    private var tipsFlipper: TextFlipper? = null
    private var slowDownloadResult: View? = null
    private var slowDownloadText: TextView? = null
    private var slowDownloadIcon: UISVGView? = null
    /**
     * Kept in a field rather than attached to the view: the handler set up in initListener reads
     * it on each click, so setSlowDownloadListener works whether it is called before or after
     * initViews.
     */
    private var slowDownloadListener: View.OnClickListener? = null
    private var lottieTransfer: LottieAnimationView? = null
    /**
     * Listeners are notified in the order they were registered. addEditModeListener rejects
     * duplicates, and this class offers no way to remove a listener.
     */
    private val editModeListeners = ArrayList<IEditModeChangeListener>()
    private var titleBarView2: View? = null
    private var youaGuideView: View? = null
    private var youaGuide: ViewGroup? = null


    /**
     * Each lookup casts with as?, so a view of an unexpected type leaves its field null instead of
     * throwing. initListener runs last because it attaches handlers to the views found here.
     */
    override fun initViews() {
        tvTitle = findViewById(R.id.title_text) as? TextView
        tipsFlipper = findViewById(R.id.tv_tips) as? TextFlipper
        slowDownloadResult = findViewById(R.id.slow_download_result)
        slowDownloadText = findViewById(R.id.slow_download_text) as? TextView
        slowDownloadIcon = findViewById(R.id.slow_download_icon) as? UISVGView
        lottieTransfer = findViewById(R.id.lottie_transfer) as? LottieAnimationView
        svipGuideButton = findViewById(R.id.btn_svip_guide)
        rightEditButton = findViewById(R.id.right_edit_button) as? UISVGView
        leftButton = findViewById(R.id.left_button) as? UISVGView
        rootLayout = findViewById(R.id.fl_root) as? ViewGroup
        titleBarView2 = findViewById(R.id.cl_transfer_list_title_bar)
        youaGuideView = findViewById(R.id.youa_guide_view)
        youaGuide = findViewById(R.id.youa_guide) as? ViewGroup
        rightSettingsButton = findViewById(R.id.right_settings_button) as? UISVGView

        initListener()
    }

    override fun getNormalTitleView(): View? {
        return titleBarView2
    }

    override fun releaseResources() {
    }

    fun getYouaGuide(): ViewGroup? {
        return youaGuide
    }

    override fun createEditModeContainer(): ViewGroup? {
        return rootLayout
    }

    /**
     * contains compares with equals, so a listener added twice is still notified only once per
     * change.
     */
    fun addEditModeListener(
        changeListener: IEditModeChangeListener
    ) {
        if (editModeListeners.contains(changeListener)) {
            return
        }
        editModeListeners.add(changeListener)
    }

    fun setClickListener(listener: ICommonTitleBarClickListener) {
        clickListener = listener
    }

    /**
     * The base class changes the mode first, and only then do listeners receive true; exitEditMode
     * does the same with false.
     */
    override fun enterEditMode() {
        super.enterEditMode()
        editModeListeners.forEach {
            it.onChange(true)
        }
    }

    override fun exitEditMode() {
        super.exitEditMode()
        editModeListeners.forEach {
            it.onChange(false)
        }
    }

    /**
     * Pairs the fullscreen edit-mode layout resource with rootLayout, the same view that
     * createEditModeContainer returns.
     */
    override fun initEditModeLayout(activity: Activity) {
        editModeLayout = EditModeLayout(
            activity,
            rootLayout,
            R.layout.title_bar_fullscreen_edit_mode_layout
        )
    }

    private fun initListener() {
        // Opens the product page only while the activity reference is still alive, but logs the
        // click statistic in either case.
        svipGuideButton?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                activityRef.get()?.let {
                    VipPageCaller.openProductPage(it, "speedup_transferlist")
                }
                UBCStatistics.onEventStatistics(
                    "2483",
                    "translist",
                    "click",
                    "",
                    "speedup_click",
                    "",
                )
            }
        })

        rightEditButton?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onRightButtonClicked(v)
            }
        })

        leftButton?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onBackButtonClicked()
            }
        })

        // Going through slowDownloadListener lets callers replace the handler without
        // re-registering a listener on the view.
        slowDownloadResult?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                slowDownloadListener?.onClick(v)
            }
        })
    }

    /**
     * In the superior look, the speed-up and youa guides are hidden, the Lottie view is shown, and
     * text and icons turn yellow_402200. Otherwise the speed-up guide is shown except in
     * enterprise space, Lottie is hidden, and text and icons use white in enterprise space or
     * ui_color_gc1 elsewhere.
     */
    fun setTheme(isSuperior: Boolean) {
        if (isSuperior) {
            svipGuideButton?.makeGone()
            lottieTransfer?.show()
            youaGuideView?.makeGone()
            // If the activity has been released, the method returns here: visibility has already
            // changed, but the old colours remain.
            val activity = activityRef.get() ?: return
            lottieTransfer?.let {
                // Night mode shows the animation at full opacity; otherwise it is drawn at 0.8
                // alpha.
                val alpha = if (ThemeUtil.isNightMode(activity)) 1.0f else 0.8f
                it.alpha = alpha
            }

            tvTitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            leftButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            rightEditButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            tipsFlipper?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200)
            )
            rightSettingsButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
        } else {
            if (EnterprisePrivilegeHelper.isEnterpriseSpace()) {
                svipGuideButton?.makeGone()
            } else {
                svipGuideButton?.show()
            }
            // Logged on every non-superior call, so calling setTheme(false) repeatedly records
            // repeated display events.
            UBCStatistics.onEventStatistics(
                "2484",
                "translist",
                "display",
                "",
                "speedup_display",
                "",
            )
            lottieTransfer?.makeGone()
            val commonColor = if (EnterpriseSpaceUtils.isEnterpriseSpace()) R.color.common_white else R.color.ui_color_gc1
            tvTitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(commonColor))
            leftButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(commonColor))
            rightEditButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(commonColor))
            tipsFlipper?.setTextColor(
                ThemeSkinLoader.getInstance().getColor(commonColor)
            )
            rightSettingsButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(commonColor))
        }
    }

    /**
     * 右侧的编辑按钮是否可见
     */
    fun setRightEditButtonVisible(orVisible: Boolean) {
        rightEditButton?.setShown(orVisible)
    }

    /**
     * width and height are in dp and are converted to pixels, so width 24f becomes dp2px(24f). The
     * existing params are reassigned so the view lays itself out again at the new size.
     */
    fun setRightEditButtonImage(resId: Int, height: Float, width: Float) {
        rightEditButton?.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = SizeUtils.dp2px(width)
            layoutParams.height = SizeUtils.dp2px(height)
            this.layoutParams = layoutParams
            setImageResource(resId)
        }
    }

    fun setRightSettingsVisible(orVisible: Boolean) {
        rightSettingsButton?.setVisibility(if(orVisible) View.VISIBLE else View.GONE)
        // The edit button's right margin becomes 30dp when the settings button is visible and 18dp
        // otherwise, leaving room for it. The params are changed in place without being
        // reassigned, and nothing happens if they are not ConstraintLayout params.
        val layoutParams = (rightEditButton?.layoutParams) as? ConstraintLayout.LayoutParams
        layoutParams?.apply {
            this.rightMargin = if (orVisible) DimensionUtils.dip2px(BaseApplication.mContext, 30F) else DimensionUtils.dip2px(
                BaseApplication.mContext,
                18F
            )
        }
    }

    fun setRightSettingsClickListener(onClickListener: View.OnClickListener) {
        rightSettingsButton?.setOnClickListener(onClickListener)
    }

    fun setTitle(text: CharSequence) {
        tvTitle?.text = text
    }

    fun setTipVisible(visible: Boolean) {
        tipsFlipper?.setShown(visible)
    }

    fun setTipsList(list: List<String>?) {
        // Null and empty lists both hide the flipper. The !! is reached only when show is true,
        // where the list is known to be non-null.
        val show = !list.isNullOrEmpty()
        tipsFlipper?.setShown(show)
        if (show) tipsFlipper?.setTextList(list!!)
    }

    fun setSlowDownloadResult(text: String, drawable: Drawable?) {
        // Empty text hides the whole result area, but the text and icon are still assigned, so
        // they are ready when it is shown again.
        slowDownloadResult?.setShown(text.isNotEmpty())
        slowDownloadText?.text = text
        slowDownloadIcon?.setImageDrawable(drawable)
    }

    fun setSlowDownloadListener(listener: View.OnClickListener) {
        this.slowDownloadListener = listener
    }

    fun startLottieAnimation() {
        // Avoids restarting an animation that is already playing; when lottieTransfer is null, the
        // safe call below does nothing.
        if (lottieTransfer != null && lottieTransfer!!.isAnimating) {
            return
        }
        lottieTransfer?.playAnimation()
    }

    fun stopLottieAnimation() {
        // Returns early when the view exists and is idle, so cancelAnimation is only called on a
        // running animation.
        if (lottieTransfer != null && !lottieTransfer!!.isAnimating) {
            return
        }
        lottieTransfer?.cancelAnimation()
    }

    /**
     * Changes the background of fl_root, the same view used as the edit-mode container.
     */
    fun setRootBackgroundResource(resId: Int) {
        rootLayout?.setBackgroundResource(resId)
    }

}
