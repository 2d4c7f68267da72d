/*
 * Renders a ProductResidentGuide as a card with a title, a subtitle, a product icon and a buy
 * button whose label joins the button text and the price. A caller inflates it from XML and
 * registers the buy and close callbacks. It can then style the card with setTheme,
 * setCardBackground and buttonTheme, and finally calls showView, which fills in the views and
 * makes the card visible. The card hides through the close icon, which also fires the close
 * callback, or through a delayed hide when showSeconds is positive. Every method looks up its
 * child views by id each time and caches none.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.business.guide.ButtonThemeType
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.layout.UIFrameLayout
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.utils.SizeUtils
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.util.concurrent.TimeUnit

class ProductResidentGuideView : UIFrameLayout {

    /**
     * Only the XML-inflation constructor exists. Inflating with attachToRoot set to true makes the
     * layout's children direct children of this frame, and every later findViewById depends on
     * that.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        helper.setHelperEnabled(true)
        inflater?.inflate(R.layout.view_product_resident_guide, this, true)
        // The close icon hides this view first and then invokes whatever listener is stored when
        // it is clicked, so setCloseListener may be called after construction. With no listener
        // set, the click only hides the view.
        findViewById<UISVGView>(R.id.iv_close).setOnClickListener {
            makeGone(this)
            closeListener?.invoke()
        }
    }

    private var closeListener: (() -> Unit)? = null

    /**
     * Both branches set the same four properties (title color, subtitle alpha, card alpha and card
     * color), so switching themes fully replaces the previous look. Dark swaps gc1 and gc4 and
     * dims the subtitle to 0.7 and the card to 0.9.
     */
    fun setTheme(isDarkTheme: Boolean) {
        if (isDarkTheme) {
            findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color
                .ui_color_gc4))
            findViewById<TextView>(R.id.tv_privilege_tip).alpha = 0.7f
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).alpha = 0.9f
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).helper.
                setNormalColor(resources.getColor(R.color.ui_color_gc1))
        } else {
            findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color
                .ui_color_gc1))
            findViewById<TextView>(R.id.tv_privilege_tip).alpha = 1f
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).alpha = 1f
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).helper.
                setNormalColor(resources.getColor(R.color.ui_color_gc4))
        }
    }

    fun setGuideOnclickListener(onClickListener: OnClickListener) {
        findViewById<UIButton>(R.id.btn_buy).setOnClickListener(onClickListener)
    }

    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    private fun configUI(guide: ProductResidentGuide) {
        findViewById<TextView>(R.id.tv_title).text = guide.title
        findViewById<TextView>(R.id.tv_privilege_tip).text = guide.subTitle
        findViewById<ImageView>(R.id.iv_product).setImageResource(guide.iconRes)
        // The label is buttonText, a space, then the price. The 11dp size, converted to pixels,
        // and the bold style cover only buttonText. For example, "Buy" and "9" give "Buy 9" with
        // spans over [0, 3), leaving " 9" in the button's own style.
        findViewById<UIButton>(R.id.btn_buy).text = SpannableString(
            guide.buttonText + " " + guide
                .price
        ).apply {
            setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(11f)), 0,
                guide.buttonText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, guide.buttonText.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * i is a color resource id resolved through ThemeSkinLoader. It writes the same card color as
     * setTheme, so whichever of the two runs last wins.
     */
    fun setCardBackground(i: Int) {
        findViewById<UIConstraintLayout>(R.id.cl_guide_view).helper.setNormalColor(
            ThemeSkinLoader.getInstance().getColor(
                i
            ))
    }

    fun showView(guide: ProductResidentGuide) {
        configUI(guide)
        show(this)
        // Hide automatically after the configured number of seconds
        guide.showSeconds?.apply {
            if(this > 0) postDelayed({ makeGone(this@ProductResidentGuideView) }, TimeUnit.SECONDS
                .toMillis(guide.showSeconds?.toLong() ?: 0))
        }
    }

    fun buttonTheme(theme: ButtonThemeType) {
        // Only STYLE_SVIP restyles the button. Other themes leave its current text and background
        // colors unchanged, including an earlier SVIP style.
        when(theme) {
            ButtonThemeType.STYLE_SVIP -> {
                findViewById<UIButton>(R.id.btn_buy).setTextColor(ContextCompat.getColor(
                    context, R.color.business_platform_svip_text_color))
                findViewById<UIButton>(R.id.btn_buy).helper.setNormalColorArray(context.getResources().getIntArray(
                    R.array.svip_gold_bg))
            }
            else -> {}
        }
    }
}
