/*
 * Draws a rounded-rectangle path filled with the shadow color, using a paint that also casts a
 * shadow layer. setShadow stores the color, blur radius, offsets and corner radii, and configures
 * the paint. The path is rebuilt only from onBoundsChange, so new radii or offsets take effect at
 * the next bounds change. draw just paints that cached path.
 */
package com.baidu.netdisk.ui.view.shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.abs

class ShadowDrawable : Drawable() {
    private var mShadowColor: Int = 0
    /**
     * Eight values, an x and a y radius for each corner, as Path.addRoundRect expects.
     */
    private var roundRadii = FloatArray(8)
    private var shadowRadius = 0f
    private var shadowDx = 0
    private var shadowDy = 0
    private val mPath = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val rectF = RectF()


    fun setShadow(
        @ColorInt shadowColor: Int,
        shadowRadius: Float,
        shadowDx: Int,
        shadowDy: Int,
        roundRadii: FloatArray
    ) {
        mShadowColor = shadowColor
        // Kept by reference, so later edits to the caller's array show up at the next path
        // rebuild.
        this.roundRadii = roundRadii
        this.shadowRadius = shadowRadius
        this.shadowDx = shadowDx
        this.shadowDy = shadowDy
        mPaint.color = shadowColor
        mPaint.setShadowLayer(this.shadowRadius, this.shadowDx.toFloat(), this.shadowDy.toFloat(), mShadowColor)
    }


    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // Zero-size or inverted bounds keep the previous path.
        if (bounds != null && bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updatePath(bounds)
        }
    }

    // Insets the path by the shadow radius and offset so the shadow fits inside the bounds.
    private fun updatePath(rect: Rect) {
        // Example: bounds from left 0 to right 100, with radius 8 and dx 4, give a path from 12 to
        // 88.
        val left = rect.left + getShadowRadius() + abs(shadowDx)
        val right = rect.right - getShadowRadius() - abs(shadowDx)

        val top = rect.top + getShadowRadius() + abs(shadowDy)
        val bottom = rect.bottom - getShadowRadius() - abs(shadowDy)

        rectF[left, top, right] = bottom
        mPath.reset()
        mPath.addRoundRect(rectF, roundRadii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(mPath, mPaint)
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    fun getShadowRadius(): Float {
        return shadowRadius
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
