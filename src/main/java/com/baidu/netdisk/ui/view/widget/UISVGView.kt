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
}
