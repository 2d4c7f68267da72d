package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.netdisk.ui.view.helper.UIHelper
import com.baidu.netdisk.ui.view.helper.UIViewHelper

/**
 * A text view styled by the UI kit's helper; its helper also sets the icon left of the text.
 */
open class UITextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attr, defStyleAttr), UIHelper<UITextView.TextHelper> {

    private val uiBaseHelper: TextHelper = TextHelper(context, this)

    init {
        uiBaseHelper.initAttrs(context, attr, defStyleAttr)
    }

    override fun getHelper(): TextHelper = uiBaseHelper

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

    class TextHelper(context: Context, textView: UITextView) : UIViewHelper<UITextView>(context, textView) {
        /** The icon left of the text at its own size; null removes it. */
        fun setIcon(icon: Drawable?) {
            val drawables = view.compoundDrawablesRelative
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3])
        }

        fun setLeftDrawable(drawable: Drawable?) {
            setIcon(drawable)
        }
    }
}
