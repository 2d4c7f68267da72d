package com.baidu.netdisk.youth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * The line under SlideIndicator's tabs: a rounded bar from a begin to an end x, shaded from a
 * start to an end colour.
 */
class ScrollableLine(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val line = RectF()

    private var radius = 0F

    private var lineHeight = 0

    fun setIndicatorLineRadius(radius: Float): ScrollableLine {
        this.radius = radius
        return this
    }

    fun setIndicatorLineHeight(height: Int): ScrollableLine {
        lineHeight = height
        return this
    }

    fun setLineColor(begin: Float, end: Float, startColor: Int, endColor: Int) {
        paint.shader = LinearGradient(begin, 0F, end, 0F, startColor, endColor, Shader.TileMode.CLAMP)
    }

    fun updateScrollLineWidth(begin: Float, end: Float, startColor: Int, endColor: Int) {
        line.set(begin, 0F, end, lineHeight.toFloat())
        setLineColor(begin, end, startColor, endColor)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(line, radius, radius, paint)
    }
}
