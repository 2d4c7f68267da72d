package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

/**
 * An icon view whose one-colour image can be recoloured (setSvgColor).
 */
open class UISVGView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIImageView(context, attr, defStyleAttr) {

    fun setSvgColor(color: Int) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /** The icon, drawn at the given size in dp. */
    fun setImageResource(resId: Int, widthDp: Int, heightDp: Int) {
        setImageResource(resId)
        val density = resources.displayMetrics.density
        layoutParams?.let {
            it.width = (widthDp * density).toInt()
            it.height = (heightDp * density).toInt()
            layoutParams = it
        }
    }
}
