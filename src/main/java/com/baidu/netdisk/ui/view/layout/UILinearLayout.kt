/*
 * Extends LinearLayout with a UIViewGroupHelper that receives the XML attributes, the
 * ui_shadowEnable flag, background changes, drawable-state refreshes, measure specs and the
 * canvas. The class is open, so subclasses inherit these hooks. A subclass override that skips the
 * super call also skips the helper step.
 */
package com.baidu.netdisk.ui.view.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewGroupHelper

open class UILinearLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), UIHelper<UIViewGroupHelper<UILinearLayout>> {

    /**
     * Assigned only after the LinearLayout constructor returns, so callbacks made from inside that
     * constructor find it unset.
     */
    private val uiBaseHelper: UIViewGroupHelper<UILinearLayout> = UIViewGroupHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
        // 处理 XML 属性
        attr?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.UILinearLayout,
                defStyleAttr,
                0
            )

            // 阴影开关属性
            val shadowEnable = typedArray.getBoolean(
                R.styleable.UILinearLayout_ui_shadowEnable,
                false
            )
            // The flag is read before recycling, since the TypedArray must not be used after
            // recycle.
            typedArray.recycle()

            uiBaseHelper.setShadowEnable(shadowEnable)
        }
    }

    override fun getHelper(): UIViewGroupHelper<UILinearLayout> {
        return uiBaseHelper
    }

    // 父类构造期间可能回调到这里，此时 uiBaseHelper 尚未赋值
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring uses the helper's adjusted specs rather than the originals.
        val measureSpec = uiBaseHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpec[0], measureSpec[1])
    }

    /**
     * 设置背景资源
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        // Super applies the resource first, and then the helper is told its id.
        uiBaseHelper?.setBackgroundRes(resid)
    }

    /**
     * 设置背景颜色
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColor(color)
    }

    /**
     * 分发绘制：先交由 Helper 绘制，再绘制子视图
     */
    override fun dispatchDraw(canvas: Canvas) {
        uiBaseHelper.dispatchDraw(canvas)
        super.dispatchDraw(canvas)
    }
}
