/*
 * Custom view that paints a filled circle with a line of text centered on it. Setters change the
 * colors, text, vertical offset, size and boldness. Text and size changes re-measure the text
 * bounds that onDraw uses for centering, while setTextBold does not. None of the setters
 * invalidate, so a change shows on the view's next draw.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.baidu.netdisk.component.base.R

class WorkHeaderView : View {

    private var textVOffset = 0f
    private var bgColor: Int = 0

    private val paint = Paint()

    private var textSize: Float = 0.toFloat()
    private var contentText: String = ""
    private var contentColor: Int = 0
    private val bound: Rect = Rect()


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The size is given in pixel units, so the initial text size is 16 px. contentText is
        // still empty here, so the bounds start empty.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f, resources.displayMetrics)
        contentColor = resources.getColor(R.color.white)
        bgColor = resources.getColor(R.color.work_header_bg)

        paint.isAntiAlias = true;
        paint.textSize = textSize;
        paint.getTextBounds(contentText, 0, contentText.length, bound)

    }


    fun setBgColor(color: Int) {
        bgColor = color;
    }


    fun setTextColor(color: Int) {
        contentColor = color;
    }

    fun setTextContent(text: String) {
        contentText = text;
        paint.getTextBounds(text, 0, text.length, bound);
    }

    fun setTextVOffset(offset: Float) {
        textVOffset = offset;
    }

    fun setTextSize(px: Float) {
        // The argument is converted as dp, so it is scaled by the display density before it is
        // applied.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, resources.displayMetrics);
        paint.textSize = textSize;
        paint.getTextBounds(contentText, 0, contentText.length, bound);
    }

    fun setTextBold(isBold: Boolean) {
        paint.isFakeBoldText = isBold;
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.color = bgColor
        canvas?.drawCircle((measuredWidth / 2f), measuredHeight / 2f, measuredHeight / 2f, paint);
        paint.color = contentColor
        // The circle's diameter equals the measured height. The text's left edge is half the width
        // minus half its bound width, and its baseline is half the height plus half its bound
        // height, raised by textVOffset. For example, width 100, height 40 and bounds 30 × 12 give
        // x 35 and y 26 − textVOffset.
        canvas?.drawText(contentText, width / 2 - bound.width() / 2f, height / 2 + bound.height() / 2f - textVOffset, paint);
    }
}
