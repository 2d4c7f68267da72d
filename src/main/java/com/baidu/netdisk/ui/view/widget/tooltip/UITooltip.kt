package com.baidu.netdisk.ui.view.widget.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.netdisk.component.base.R

/**
 * A tip bubble beside a view: a layout whose text view shows the tip, popped up above or below
 * the anchor. It closes after its duration (0: it stays), on hide, or when its click text
 * (ui_id_click_text) is tapped, which is reported to doOnClick first.
 */
class UITooltip private constructor(private val builder: Builder) {

    enum class Gravity { TOP, BOTTOM }

    val contentView: View = LayoutInflater.from(builder.context).inflate(builder.layoutId, null)

    private val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

    private val hideRunnable = Runnable { hide() }

    private var hideAnchor: View? = null

    init {
        contentView.findViewById<TextView>(builder.textId)?.text = builder.text
    }

    val isShowing: Boolean
        get() = window.isShowing

    /** The content exists once the tooltip is built: the block fills it in at once. */
    fun doOnContentCreated(block: (UITooltip) -> Unit): UITooltip {
        block(this)
        return this
    }

    fun doOnClick(block: (UITooltip) -> Unit): UITooltip {
        (contentView.findViewById<View>(R.id.ui_id_click_text) ?: contentView).setOnClickListener {
            block(this)
            hide()
        }
        return this
    }

    /**
     * @param cancelOnTouchOutside whether a touch outside the bubble closes it
     */
    fun show(anchor: View, gravity: Gravity, cancelOnTouchOutside: Boolean) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window.isOutsideTouchable = cancelOnTouchOutside
        var x = builder.offsetX
        if (builder.alignCenter) {
            x += (anchor.width - contentView.measuredWidth) / 2
        }
        val y = builder.offsetY + if (gravity == Gravity.TOP) -(anchor.height + contentView.measuredHeight) else 0
        window.showAsDropDown(anchor, x, y)
        hideAnchor?.removeCallbacks(hideRunnable)
        hideAnchor = null
        if (builder.duration > 0) {
            hideAnchor = anchor
            anchor.postDelayed(hideRunnable, builder.duration)
        }
    }

    fun hide() {
        hideAnchor?.removeCallbacks(hideRunnable)
        hideAnchor = null
        if (window.isShowing) {
            window.dismiss()
        }
    }

    class Builder(internal val context: Context) {
        internal var offsetX = 0
        internal var offsetY = 0
        internal var alignCenter = false
        internal var layoutId = R.layout.ui_toast
        internal var textId = R.id.ui_id_toast_text
        internal var text: CharSequence? = null
        internal var duration = 0L

        /**
         * The offsets move the bubble from its place beside the view it is shown at; alignCenter
         * centres it on that view.
         */
        fun anchor(anchor: View, offsetX: Int, offsetY: Int, alignCenter: Boolean): Builder {
            this.offsetX = offsetX
            this.offsetY = offsetY
            this.alignCenter = alignCenter
            return this
        }

        /** The bubble's layout and the text view in it that shows the tip. */
        fun setLayout(layoutId: Int, textId: Int): Builder {
            this.layoutId = layoutId
            this.textId = textId
            return this
        }

        fun setText(textRes: Int): Builder {
            text = context.getText(textRes)
            return this
        }

        fun setText(text: CharSequence?): Builder {
            this.text = text
            return this
        }

        /** @param duration milliseconds before the bubble closes by itself; 0 keeps it */
        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun build() = UITooltip(this)
    }
}
