package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.core.content.ContextCompat

/**
 * Loads an icon drawable (the vector "svg_" icons) as a drawable whose drawn size the caller sets.
 */
object SvgDrawableLoader {

    @JvmStatic
    fun load(context: Context, resId: Int): SizedDrawable? =
        ContextCompat.getDrawable(context, resId)?.let { SizedDrawable(it) }

    class SizedDrawable(drawable: Drawable) : DrawableWrapper(drawable) {
        init {
            setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
        }

        fun setWidth(width: Int) = setBounds(0, 0, width, bounds.height())

        fun setHeight(height: Int) = setBounds(0, 0, bounds.width(), height)
    }
}
