/*
 * Draws a rounded tag in its own text size, independent of the surrounding text, with the
 * background centered vertically in the line. Both getSize and draw set the Paint's text size to
 * the tag size before they measure. They restore the original size afterwards, so later text keeps
 * its own size. Drawing reuses the base class's color handling: background first, then text in
 * textColor unless it is -1.
 */
package com.baidu.netdisk.ui.widget

import android.graphics.Canvas
import android.graphics.Paint

/**
 * 圆角标签 Span
 * @param textSize 文字大小
 * @param bgColor 背景颜色
 * @param padding 水平padding
 * @param verticalPadding 垂直padding
 * @param round 圆角半径
 * @param margin 外边距
 */
class RoundTagSpan(val textSize:Float, bgColor: Int, padding: Int = 0, val verticalPadding: Int = 0, round: Float, margin: Int = 0)
    : RoundBackgroundSpan(bgColor, padding, round, margin) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val originTextSize = paint.textSize
        paint.textSize = textSize
        val size = super.getSize(paint, text, start, end, fm)
        paint.textSize = originTextSize
        return size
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
        val originTextSize = paint.textSize
        paint.textSize = textSize
        text?.let {
            val originColor = paint.color
            paint.color = bgColor
            // The same inset is used vertically and horizontally, so the background is font height
            // plus 2 × verticalPadding tall and centered. For example, line height 60, font height
            // 20 and verticalPadding 5 give (60 − 20 − 10) / 2 = 15. The margin passed to the base
            // class affects only the width from getSize, not this drawing.
            val leftMargin = (bottom - top - (paint.fontMetrics.bottom - paint.fontMetrics.top) - 2 * verticalPadding)/2
            val topPoi = top + leftMargin
            canvas.drawRoundRect(
                x + leftMargin,
                topPoi,
                x + paint.measureText(text, start, end).toInt() + padding * 2 + leftMargin,
                bottom - leftMargin,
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

            val baseline = topPoi + (paint.fontMetrics.bottom - paint.fontMetrics.top) - paint.fontMetrics.descent
            canvas.drawText(text, start, end, x + padding + leftMargin, baseline, paint)
            paint.color = originColor
        }
        paint.textSize = originTextSize
    }

}
