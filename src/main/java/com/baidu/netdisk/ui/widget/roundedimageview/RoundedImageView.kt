package com.baidu.netdisk.ui.widget.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.baidu.netdisk.ui.view.widget.UIImageView

/**
 * An image view whose picture and background are clipped to rounded corners (the UI kit's corner
 * helper).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIImageView(context, attrs, defStyleAttr) {

    init {
        getHelper().setClipCorners(true)
    }

    fun setCornerRadius(radius: Float) {
        getHelper().setCornerRadius(radius)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        getHelper().dispatchDraw(canvas)
        super.draw(canvas)
    }
}
