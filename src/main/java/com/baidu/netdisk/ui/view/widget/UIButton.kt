/*
 * Gives AppCompatButton a UIViewHelper that is initialised from the XML attributes and then
 * receives drawable-state refreshes, measure specs and background changes. Unlike the layouts, it
 * reads no shadow flag and does not hook drawing.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewHelper

/**
 * UIButton - 统一 UI 风格的按钮控件
 */
class UIButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attr, defStyleAttr), UIHelper<UIViewHelper<UIButton>> {

    /**
     * Set after the AppCompatButton constructor finishes, so calls arriving earlier find it null.
     */
    private val uiBaseHelper: UIViewHelper<UIButton> = UIViewHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIViewHelper<UIButton> {
        return uiBaseHelper
    }

    // 父类构造期间可能回调到这里，此时 uiBaseHelper 尚未赋值
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper's result array supplies the specs the button is measured with.
        val measureSpec = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpec[0], measureSpec[1])
    }

    /**
     * 设置背景资源
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper?.setBackgroundRes(resid)
    }

    /**
     * 设置背景颜色
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // The framework applies the color first, and then the helper receives it.
        uiBaseHelper?.setBackgroundColor(color)
    }
}
