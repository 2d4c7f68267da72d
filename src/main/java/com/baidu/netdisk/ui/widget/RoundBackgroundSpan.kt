/*
 * Draws a run of text over a rounded rectangle background, with horizontal padding inside the
 * background and a margin outside it. The layout asks getSize for the span's width, then calls
 * draw, which paints the background and then the text with the shared Paint. Draw restores the
 * Paint's color afterwards.
 */
package com.baidu.netdisk.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * 圆角背景 Span
 * @param bgColor 背景颜色
 * @param padding 水平内边距
 * @param round 圆角半径
 * @param margin 外边距
 */
open class RoundBackgroundSpan(val bgColor: Int, val padding: Int = 0, val round: Float, val margin: Int = 0): ReplacementSpan() {

    /**
     * Text color override; the value -1 means the text keeps the Paint's current color.
     */
    var textColor = -1

    /**
     * Width is the text width plus padding and margin on both sides. For example, text 40, padding
     * 6 and margin 2 give 40 + 12 + 4 = 56. Null text takes no width.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return if (text != null) {
            paint.measureText(text, start, end).toInt() + padding * 2 + margin * 2
        } else {
            0
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        text?.let {
            val originColor = paint.color
            paint.color = bgColor
            // The background fills the full line height, from x + margin to x + margin + text
            // width + 2 × padding.
            canvas.drawRoundRect(
                x + margin,
                top.toFloat(),
                x + paint.measureText(text, start, end).toInt() + padding * 2 + margin,
                bottom.toFloat(),
                round,
                round,
                paint
            )
            paint.color = originColor
            if (textColor != -1) {
                paint.color = textColor
            } else {
                paint.color = originColor
            }
            canvas.drawText(text, start, end, x + padding + margin, y.toFloat(), paint)
            // Restored so that other text drawn later with the same Paint keeps its color.
            paint.color = originColor
        }
    }

}
