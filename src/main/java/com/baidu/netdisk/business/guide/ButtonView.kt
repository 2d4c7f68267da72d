/*
 * A custom button that inflates a fixed layout into itself, then restyles and fills its children
 * by id: a content container, a title, a notice badge and a bottom row with a description. Callers
 * can pass a configuration block to init, which runs the block and then applies a numeric theme.
 * They can instead hand a ButtonViewTexts to texts, which sets the title, theme, notice and bottom
 * text in one call. Every setter looks its child up again with findViewById instead of keeping
 * references, so each one relies on the inflated layout being in place.
 */
package com.baidu.netdisk.business.guide

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setInvisible
import com.torsavio.kotlin.extension.Tag

@Tag("ButtonView")
class ButtonView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children become part of this view, and every later
        // findViewById resolves inside it.
        inflater.inflate(R.layout.business_base_dialog_button, this, true)
    }

    /**
     * The caller's block runs before the theme is applied, so the theme's colors and backgrounds
     * overwrite any that the block set. The method returns this so calls can be chained.
     */
    open fun init(themeType: Int, func: ButtonView.() -> Unit): ButtonView {
        func()
        theme(themeType)
        return this
    }

    /**
     * Maps a ButtonThemeType value to four resources. STYLE_OTHER (1), null and any unlisted
     * number all get the blue button with a yellow notice badge.
     */
    open fun theme(themeType: Int?) {
        when(themeType) {
            ButtonThemeType.STYLE_SVIP.value -> theme(
                titleColor = R.color.business_platform_svip_text_color,
                bg = R.drawable.ic_business_svip_btn,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_red_coupon_bg)
            ButtonThemeType.STYLE_VIP.value -> theme(
                titleColor = R.color.white,
                bg = R.drawable.ic_business_vip_btn,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_yellow_coupon_bg)
            ButtonThemeType.STYLE_PRODUCT.value -> theme(
                titleColor = R.color.light_blue,
                bg = R.drawable.business_platform_light_blue_btn_bg,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_red_coupon_bg)
            ButtonThemeType.STYLE_PRODUCT_ADVANCE.value -> theme(
                titleColor = R.color.business_color_ffe4a0,
                bg = R.drawable.business_platform_god_stroke_btn_bg,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_red_coupon_bg)
            ButtonThemeType.STYLE_ENTERPRISE_GOLD.value -> theme(
                titleColor = R.color.business_platform_svip_text_color,
                bg = R.drawable.enterprise_flagship_product_bg,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_red_coupon_bg)
            ButtonThemeType.STYLE_ENTERPRISE_LIGHT_GOLD.value -> theme(
                titleColor = R.color.business_platform_svip_text_color,
                bg = R.drawable.enterprise_proffsional_product_bg,
                noticeColor = R.color.white,
                noticeBg = R.drawable.business_platform_red_coupon_bg)
            else ->
                theme(
                    titleColor = R.color.white,
                    bg = R.drawable.business_platform_blue_btn_bg,
                    noticeColor = R.color.white,
                    noticeBg = R.drawable.business_platform_yellow_coupon_bg
                )
        }
    }

    /**
     * Only the non-null arguments are applied, so a caller can change just the background and keep
     * the current text colors.
     */
    open fun theme(@ColorRes titleColor: Int? = null, @DrawableRes bg: Int? = null, @ColorRes noticeColor: Int? = null, @DrawableRes noticeBg: Int? = null) {
        titleColor?.let {
            contentTextColor(it)
        }
        bg?.let {
            contentBackground(it)
        }
        noticeColor?.let {
            noticeTextColor(it)
        }
        noticeBg?.let {
            noticeTextBg(it)
        }
    }

    /**
     * One color serves the title, the bottom text and the bottom description alike.
     */
    open fun contentTextColor(@ColorRes titleColor: Int) {
        val color = ContextCompat.getColor(context, titleColor)
        findViewById<TextView>(R.id.tv_bottom).setTextColor(color)
        findViewById<TextView>(R.id.button).setTextColor(color)
        findViewById<TextView>(R.id.tv_bottom_des).setTextColor(color)
    }


    /**
     * The whole bottom row is hidden when bottom is null or empty, even if bottomDes has text.
     */
    open fun bottomText(bottom: CharSequence?, bottomDes: CharSequence?) {
        findViewById<LinearLayout>(R.id.ll_bottom).setGone(bottom.isNullOrEmpty())
        findViewById<TextView>(R.id.tv_bottom).text = bottom
        findViewById<TextView>(R.id.tv_bottom_des).text = bottomDes
    }

    open fun contentBackground(@DrawableRes bg: Int) {
        findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(bg)
    }

    open fun noticeTextColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.notice).setTextColor(ContextCompat.getColor(context, color))
    }

    open fun noticeTextBg(@DrawableRes noticeBg: Int) {
        findViewById<TextView>(R.id.notice).setBackgroundResource(noticeBg)
    }

    /**
     * Given text takes precedence over the string resource. With both null, the title text is set
     * to null and shows empty.
     */
    open fun titleText(@StringRes res: Int? = null, text: CharSequence? = null) {
        findViewById<TextView>(R.id.button).text = text ?: res?.run {
            context.getString(this)
        }
    }

    /**
     * A null size leaves the current size alone. The value is applied as raw pixels, not scaled
     * units.
     */
    open fun titleTextSize(@Px sizePx: Int? = null) {
        sizePx?.let {
            findViewById<TextView>(R.id.button).setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
    }

    /**
     * Defaults to gone rather than invisible, so a blank notice takes up no space.
     */
    open fun notice(@StringRes res: Int? = null, text: CharSequence? = null) {
        notice(res, text, false)
    }

    /**
     * A null or blank notice is hidden, and invisible chooses whether it keeps its space (true) or
     * collapses (false). The text is set afterwards either way.
     */
    open fun notice(@StringRes res: Int? = null, text: CharSequence? = null, invisible: Boolean) {
        val noticeText = text ?: res?.run {
            context.getString(this)
        }
        if (invisible) {
            findViewById<TextView>(R.id.notice).setInvisible(noticeText.isNullOrBlank())
        } else {
            findViewById<TextView>(R.id.notice).setGone(noticeText.isNullOrBlank())
        }
        findViewById<TextView>(R.id.notice).text = noticeText
    }

    /**
     * Converts the dimension resource to pixels and sets it as the left margin, but only when the
     * notice's layout params are ConstraintLayout params.
     */
    open fun noticeMargin(@DimenRes left: Int = 0 ) {
        val params = findViewById<TextView>(R.id.notice).layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            it.leftMargin = resources.getDimensionPixelSize(left)
        }
        // Assigning the params back makes the view lay out again with the new margin.
        findViewById<TextView>(R.id.notice)?.layoutParams = params
    }

    /**
     * Both sizes are dimension resources converted to pixels. The params are assigned back so the
     * content container re-lays out at the new size.
     */
    open fun buttonSize(@DimenRes width: Int, @DimenRes height: Int) {
        findViewById<LinearLayout>(R.id.ll_content).layoutParams.apply {
            this.height = resources.getDimensionPixelSize(height)
            this.width = resources.getDimensionPixelSize(width)
        }.also {
            findViewById<LinearLayout>(R.id.ll_content).layoutParams = it
        }
    }

    /**
     * The four pixel values replace the container's whole padding, and any side not given becomes
     * 0.
     */
    open fun buttonTextPadding(@Px left: Int = 0, @Px top: Int = 0, @Px right: Int = 0, @Px bottom: Int = 0) {
        findViewById<LinearLayout>(R.id.ll_content).setPadding(left, top, right, bottom)
    }

    /**
     * Unlike init, this takes the theme from the texts object, and a null themeType gives the
     * default blue style. The notice collapses when noticeString is blank.
     */
    fun texts(texts: ButtonViewTexts) {
        titleText(text = texts.title)
        theme(texts.themeType)
        notice(text = texts.noticeString)
        bottomText(texts.bottom, texts.bottomDes)
    }

    /**
     * Plain holder for everything texts needs. Only themeType has a default.
     */
    data class ButtonViewTexts(val themeType: Int? = null,
                               val title: CharSequence?,
                               val noticeString: CharSequence?,
                               val bottom: CharSequence?,
                               val bottomDes: CharSequence?) {

    }
}
