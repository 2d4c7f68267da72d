package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewHelper

/**
 * An image view styled by the UI kit's helper (state backgrounds, corners, aspect ratio).
 */
open class UIImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attr, defStyleAttr), UIHelper<UIViewHelper<UIImageView>> {

    private val uiBaseHelper: UIViewHelper<UIImageView> = UIViewHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIViewHelper<UIImageView> = uiBaseHelper

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSpec = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpec[0], measureSpec[1])
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper?.setBackgroundRes(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColor(color)
    }

    fun setCornerTopLeft(radius: Int) {
        uiBaseHelper.setCornerRadiusTopLeft(radius.toFloat())
    }

    fun setCornerTopRight(radius: Int) {
        uiBaseHelper.setCornerRadiusTopRight(radius.toFloat())
    }
}
