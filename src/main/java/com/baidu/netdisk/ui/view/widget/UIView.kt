package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewHelper

/**
 * A plain view styled by the UI kit's helper (state backgrounds, corners, borders) from its XML
 * attributes.
 */
open class UIView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr), UIHelper<UIViewHelper<UIView>> {

    private val uiBaseHelper: UIViewHelper<UIView> = UIViewHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): UIViewHelper<UIView> = uiBaseHelper

    // Called from View's constructor too, before uiBaseHelper is assigned.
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
}
