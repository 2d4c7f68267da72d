/*
 * Horizontal, centered link widget that inflates a text view and an arrow image into itself and
 * styles them. The init block routes each XML attribute through the same public setters that
 * callers use. theme turns a LinkThemeType value into a color resource and hands it to color,
 * which tints the text and the arrow together.
 */
package com.baidu.netdisk.business.guide

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.platform.extension.setShown

class LinkTextView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.business_base_dialog_link, this, true)

        // Each attribute defaults to -1 as a not-set marker and is applied only when its value
        // differs. The TypedArray is recycled after all four attributes are read.
        context.obtainStyledAttributes(attrs, R.styleable.LinkTextView).apply {

            getString(R.styleable.LinkTextView_link_text)?.let { text ->
                if (text.isNotEmpty()) {
                    title(text = text)
                }
            }

            getInteger(R.styleable.LinkTextView_link_theme, -1).let { theme ->
                if (theme != -1) {
                    theme(theme)
                }
            }
            // Read after link_theme, so an explicit link_color overrides the theme's color.
            getColor(R.styleable.LinkTextView_link_color, -1).let { color ->
                if (color != -1) {
                    color(color)
                }
            }

            getDimensionPixelSize(R.styleable.LinkTextView_link_textsize, -1).let { textsize ->
                if (textsize != -1) {
                    textSize(size = textsize)
                }
            }
        }.recycle()
    }

    fun title(@StringRes res: Int? = null, text: CharSequence? = null) {
        findViewById<TextView>(R.id.text_link).apply {
            // text wins over res. When both are null, the text is set to null.
            this.text = text ?: res?.let { this@LinkTextView.context.getString(it) }
        }
    }

    fun textSize(@DimenRes res: Int? = null, @Px size: Int? = null) {
        findViewById<TextView>(R.id.text_link).apply {
            // Precedence is size, then res, then dimen_14dp. Applying the value in px keeps it
            // from being scaled again.
            val dimen = size ?: this@LinkTextView.context.resources.getDimensionPixelSize(
                res ?: R.dimen.dimen_14dp
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.toFloat())
        }
    }

    fun theme(themeType: Int?) {
        color(
            ContextCompat.getColor(context, when {
                themeType == LinkThemeType.STYLE_GOLD.value -> R.color.business_platform_gold
                themeType == LinkThemeType.STYLE_NORMAL.value -> R.color.light_blue
                themeType == LinkThemeType.STYLE_RED.value -> R.color.business_platform_red
                themeType == LinkThemeType.STYLE_LIGHT_GRAY.value -> R.color.color_AFB3BF
                else -> R.color.gray_999999
            })
        )
    }


    fun displayArrow(show: Boolean) {
        findViewById<ImageView>(R.id.iv_link)?.apply {
            setShown(show)
        }
    }

    fun color(@ColorInt c: Int) {
        findViewById<TextView>(R.id.text_link).apply {
            setTextColor(c)
        }
        // SRC_IN keeps the arrow's shape but fills it with c, so the arrow matches the text color.
        findViewById<ImageView>(R.id.iv_link).apply {
            setColorFilter(c, PorterDuff.Mode.SRC_IN)
        }
    }
}
