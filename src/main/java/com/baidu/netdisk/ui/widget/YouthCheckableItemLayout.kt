/*
 * Checkable item layout that shows a multi-select check mark and adjusts the padding of a file
 * size child to make room for it. setChoiceMode picks the check mark drawable and hides or shows
 * the left view. onMeasure sets the padding from the drawable's visibility before measuring.
 * onDraw hands the two button views to the base class drawing.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import com.baidu.netdisk.component.base.R

class YouthCheckableItemLayout : CheckableLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setChoiceMode(choiceMode: Int, left: View?, right: View?) {
        // Returns early when the mode is unchanged, so the drawable and views are reset only on a
        // real change.
        if (mChoiceMode === choiceMode) {
            return
        }
        this.mChoiceMode = choiceMode
        var d: Drawable? = null
        // Only multiple-choice mode gets a drawable. Single choice passes null, and none mode also
        // clears the checked state.
        if (mChoiceMode === AbsListView.CHOICE_MODE_MULTIPLE) {
            // Always use multiselect checkboxes
            d = resources.getDrawable(R.drawable.youth_list_check)
        } else if (mChoiceMode === AbsListView.CHOICE_MODE_NONE) {
            isChecked = false
        }

        setCheckMarkDrawable(d, left, right)
        // When only a left view is given, it is hidden in multiple-choice mode and shown
        // otherwise.
        if (right == null && left != null) {
            if (choiceMode === AbsListView.CHOICE_MODE_MULTIPLE) {
                left.visibility = View.GONE
            } else {
                left.visibility = View.VISIBLE
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        for (i in 0..count - 1) {
            val child = getChildAt(i)
            // The filesize child gets 50 px of right padding while the check mark is visible and 8
            // px otherwise. The padding is set before super.onMeasure so that measuring uses it.
            if (child.id == R.id.filesize && (mCheckMarkDrawable != null && mCheckMarkDrawable!!.isVisible)) {
                child.setPadding(0, 0, 50, 0)
                continue
            }
            if (child.id == R.id.filesize && (mCheckMarkDrawable == null || !mCheckMarkDrawable!!.isVisible)) {
                child.setPadding(0, 0, 8, 0)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Both views are looked up on every draw and may be null.
        val left = findViewById<View>(android.R.id.`button1`)
        val right = findViewById<View>(android.R.id.`button2`)
        onDrawCanvas(canvas, left, right)
    }
}
