/*
 * Attaches a UIViewHelper to AppCompatCheckBox, creating it in a private init function that the
 * init block runs. Drawable-state refreshes, measure specs and background resource and color
 * changes are then routed through it, and getHelper hands out that instance.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewHelper

/**
 * UICheckBox - 统一 UI 风格的复选框控件
 */
class UICheckBox @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attr, defStyleAttr), UIHelper<UIViewHelper<UICheckBox>> {

    private lateinit var uiBaseHelper: UIViewHelper<UICheckBox>

    init {
        init(context, attr, defStyleAttr)
    }

    private fun init(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        // The helper is constructed with this view, then given the constructor's attributes and
        // default style attribute.
        uiBaseHelper = UIViewHelper(context, this)
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIViewHelper<UICheckBox> {
        return uiBaseHelper
    }

    override fun refreshDrawableState() {
        // Super updates the state before the helper refreshes.
        super.refreshDrawableState()
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Entries 0 and 1 of the helper's array replace the original width and height specs.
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
        uiBaseHelper?.setBackgroundColor(color)
    }

}
