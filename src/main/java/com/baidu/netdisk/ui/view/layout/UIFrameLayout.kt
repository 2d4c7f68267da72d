package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewGroupHelper

/**
 * A frame layout styled by the UI kit's group helper; ui_shadowEnable draws its children's shadows.
 */
open class UIFrameLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), UIHelper<UIViewGroupHelper<UIFrameLayout>> {

    private val uiBaseHelper = UIViewGroupHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
        attr?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.UIFrameLayout, defStyleAttr, 0)
            val shadowEnable = a.getBoolean(R.styleable.UIFrameLayout_ui_shadowEnable, false)
            a.recycle()
            uiBaseHelper.setShadowEnable(shadowEnable)
        }
    }

    override fun getHelper(): UIViewGroupHelper<UIFrameLayout> = uiBaseHelper

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(spec[0], spec[1])
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        uiBaseHelper?.setBackgroundRes(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColor(color)
    }

    override fun dispatchDraw(canvas: Canvas) {
        uiBaseHelper.dispatchDraw(canvas)
        super.dispatchDraw(canvas)
    }
}
