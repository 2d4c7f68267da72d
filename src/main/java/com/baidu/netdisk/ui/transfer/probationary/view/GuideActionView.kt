/*
 * A rounded, transparent card that builds an action bar. init picks a short or long layout,
 * inflates it into itself, sets the card look and a 5dp top margin, runs the caller's block and
 * then applies the theme. The block calls the setters below. Each setter looks up its child by id
 * and does nothing if the current layout lacks that child. setTheme reads the style stored by
 * init, so content and colours only take effect through init.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.transfer.R
import com.torsavio.kotlin.extension.Tag
import com.bumptech.glide.Glide

/**
 * 引导动作栏
 */
@Tag("GuideActionView")
class GuideActionView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : CardView(context, attr) {

    companion object {
        const val UI_STYLE_SHORT = 0 //短版样式
        const val UI_STYLE_LONG = 1 //长版样式

    }

    /**
     * Starts as 0, which equals UI_STYLE_SHORT. It is set only by init with a known style, and
     * setTheme uses it to choose the button background.
     */
    private var currentStyle: Int = 0


    fun init(
        layoutStyle: Int,
        theme: GuideActionTheme,
        func: (GuideActionView.() -> Unit)
    ): GuideActionView {
        //拿到界面，显示不同的View
        val layoutId = when (layoutStyle) {
            UI_STYLE_SHORT -> R.layout.view_transfer_guide_action
            UI_STYLE_LONG -> R.layout.view_transfer_long_guide_action
            else -> return this
        }
        currentStyle = layoutStyle
        cardElevation = 0F
        setCardBackgroundColor(resources.getColor(R.color.transparent))
        // The 12dp corner radius is converted to pixels for this device.
        radius = DimensionUtils.dip2px(context, 12f).toFloat()
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly to the card.
        layoutInflater.inflate(layoutId, this)
        // Existing margin params are reused. Otherwise new wrap_content params are created and
        // assigned before the margins are set.
        val marginParams = (layoutParams as? MarginLayoutParams) ?: MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams = marginParams
        // Only the top margin changes, to 5dp. Left, right and bottom are read back from the same
        // params, so existing values are kept, or are 0 for new params.
        marginParams.setMargins(
            ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            DimensionUtils.dip2px(context, 5f),
            ((layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
            ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        )

        // The block runs after inflation, so the setters find their children. It runs before
        // setTheme, so any text colour or button background it sets on tv_price or tv_buy is
        // overwritten by the theme.
        func()
        setTheme(theme)
        return this
    }

    /**
     * The notice is hidden when null or empty and shown otherwise.
     */
    fun notice(notice: CharSequence?) {
        val textView = findViewById<TextView?>(R.id.tv_notice)?.apply {
            text = notice
        }
        textView?.setGone(notice.isNullOrEmpty())
    }

    /**
     * Sets only the text and leaves the button's visibility unchanged.
     */
    fun button(text: CharSequence?) {
        findViewById<TextView?>(R.id.tv_buy)?.apply {
            setText(text)
        }
    }

    fun underlinedPrice(price: CharSequence?) {
        findViewById<TextView?>(R.id.tv_underlined_price)?.apply {
            text = price
        }?.setGone(price.isNullOrEmpty())
    }

    /**
     * The load happens inside runCatching, so an exception from Glide is swallowed. In that case
     * setGone is skipped and the image keeps its current visibility.
     */
    fun event(url: String?) {
        findViewById<ImageView>(R.id.iv_event)?.apply {
            runCatching {
                Glide.with(context)
                    .load(url)
                    .into(this)
                setGone(url.isNullOrEmpty())
            }
        }
    }

    /**
     * The subtitle is written into tv_price, which setTheme also colours.
     */
    fun subTitle(subTitle: CharSequence?) {
        findViewById<TextView?>(R.id.tv_price)?.apply {
            text = subTitle
        }
    }

    private fun setTheme(theme: GuideActionTheme) {
        val clRoot = findViewById<ConstraintLayout?>(R.id.cl_guide_action)
        val tvPrice = findViewById<TextView?>(R.id.tv_price)
        val tvBuy = findViewById<TextView?>(R.id.tv_buy)
        when (theme) {
            GuideActionTheme.GOLD -> {
                clRoot?.setBackgroundColor(resources.getColor(R.color.transfer_guide_svip_background))
                tvPrice?.setTextColor(resources.getColor(R.color.color_64360d))
                when (currentStyle) {
                    UI_STYLE_SHORT -> tvBuy?.setBackgroundResource(R.drawable.bg_transfer_guide_svip_button)
                    UI_STYLE_LONG -> tvBuy?.setBackgroundResource(R.drawable.bg_transfer_guide_svip_long_button)
                }
                tvBuy?.setTextColor(resources.getColor(R.color.color_64360d))
            }
            GuideActionTheme.BLUE -> {
                clRoot?.setBackgroundColor(resources.getColor(R.color.transfer_guide_coupon_background))
                tvPrice?.setTextColor(resources.getColor(R.color.light_blue))
                when (currentStyle) {
                    UI_STYLE_SHORT -> tvBuy?.setBackgroundResource(R.drawable.bg_corner_15dp_06a7ff)
                    UI_STYLE_LONG -> tvBuy?.setBackgroundResource(R.drawable.bg_corner_18dp_06a7ff)
                }
                tvBuy?.setTextColor(resources.getColor(R.color.ui_color_gc4))
            }
        }
    }

}
