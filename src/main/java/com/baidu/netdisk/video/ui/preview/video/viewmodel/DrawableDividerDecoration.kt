/*
 * Draws the drawable as a divider below each attached RecyclerView child except the last. Each
 * divider spans the parent's width inside its left and right padding.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DrawableDividerDecoration(private val drawable: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // A null drawable draws nothing.
        drawable?.let {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // With zero or one child, max is -1 or 0, so the loop is empty and no divider is
            // drawn.
            val max = parent.childCount - 1
            for (index in 0 until max) {
                parent.getChildAt(index)?.let { view ->
                    val top = view.bottom
                    // getItemOffsets is not overridden, so no space is reserved for this height.
                    val bottom = view.bottom + it.intrinsicHeight
                    it.setBounds(left, top, right, bottom)
                    it.draw(c)
                }
            }
        }
    }
}
