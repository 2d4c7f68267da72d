/*
 * Extends ConstraintLayout by handing measuring, background changes and drawing to one
 * UIViewGroupHelper, which the init block configures from XML. Each background setter updates the
 * view first, then copies the same value into the helper.
 */
package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewGroupHelper

/**
 * 对于ConstraintLayout增加了UIViewGroupHelper的支持（背景、阴影等）
 */
open class UIConstraintLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr), UIHelper<UIViewGroupHelper<UIConstraintLayout>> {

    private val uiBaseHelper = UIViewGroupHelper(context, this)

    init {
        // The helper reads its own attributes first. The shadow flag is read only when XML
        // attributes exist, and it defaults to false. The typed array is recycled before the flag
        // is passed on.
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
        if (attr != null) {
            context.obtainStyledAttributes(attr, R.styleable.UIConstraintLayout, defStyleAttr, 0).apply {
                val shadowEnabled = getBoolean(R.styleable.UIConstraintLayout_ui_shadowEnable, false)
                recycle()
                uiBaseHelper.setShadowEnable(shadowEnabled)
            }
        }
    }

    override fun getHelper(): UIViewGroupHelper<UIConstraintLayout> = uiBaseHelper

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // 父类构造期间可能被调用，此时 uiBaseHelper 尚未初始化
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper returns both specs in an array, width at index 0 and height at index 1, and
        // the parent measures with these.
        val measureSize = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSize[0], measureSize[1])
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper?.setBackgroundRes(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColor(color)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // The helper draws before super, so its output ends up beneath the child views.
        uiBaseHelper.dispatchDraw(canvas)
        super.dispatchDraw(canvas)
    }
}
