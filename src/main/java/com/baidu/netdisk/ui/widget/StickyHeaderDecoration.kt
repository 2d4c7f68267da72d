/*
 * Draws group label bands above RecyclerView items and keeps the current group's label pinned at
 * the top of the list. A caller supplies a provider that maps an adapter position to a label or
 * null. getItemOffsets reserves labelHeight of space above each item whose label differs from the
 * previous position's, and onDraw paints labels into those gaps. onDrawOver paints the pinned
 * header and pushes it upward as the next group's band approaches. Until a provider is set, no
 * labels are drawn and no space is reserved.
 */
package com.baidu.netdisk.ui.widget

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class StickyHeaderDecoration(context: Activity) : RecyclerView.ItemDecoration() {

    private val itemMargin = context.resources.getDimensionPixelSize(R.dimen.item_margin)
    private val labelHeight = context.resources.getDimensionPixelSize(R.dimen.item_label_height)
    private val labelTextSize = context.resources.getDimensionPixelSize(R.dimen.item_label_text_size)
    private val labelTextTopPadding = context.resources.getDimensionPixelSize(R.dimen.item_label_text_top_padding)
    private val labelTextColor = context.resources.getColor(R.color.dark_gray_99)
    private val labelTextPaint = Paint()
    private val labelBackgroundPaint = Paint()

    private var labelProvider:((position:Int) -> String?)? = null


    init {
        labelTextPaint.color = labelTextColor
        labelTextPaint.typeface = Typeface.DEFAULT_BOLD
        labelTextPaint.textSize = labelTextSize.toFloat()
        labelTextPaint.isAntiAlias = true
        // The background color is read from the theme skin loader only here, so a later skin
        // change does not reach an existing decoration.
        labelBackgroundPaint.color = ThemeSkinLoader.getInstance().getColor(R.color.dn_f5f5_to_0000)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val currentLabel = labelProvider?.invoke(position)

            // Position 0 is skipped because the header from onDrawOver covers its band.
            if (currentLabel != null && position > 0) {
                val previousLabel = labelProvider?.invoke(position - 1)
                if (previousLabel != currentLabel) {
                    // The band fills the gap that getItemOffsets reserved, from child.top −
                    // labelHeight to child.top. The text y is the band top plus
                    // labelTextTopPadding, used as the baseline.
                    c.drawRect(
                        Rect(
                            0,
                            child.top - labelHeight,
                            parent.width,
                            child.top
                        ), labelBackgroundPaint
                    )
                    c.drawText(
                        currentLabel, itemMargin.toFloat(),
                        (child.top - labelHeight + labelTextTopPadding).toFloat(), labelTextPaint
                    )
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // By default the pinned label is the label at the first attached child's adapter position.
        var firstViewLabel = parent.getChildAt(0).run {
            labelProvider?.invoke(parent.getChildAdapterPosition(this))
        }
        var headerTop = 0
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A child qualifies when its top lies strictly between labelHeight and 2 × labelHeight
            // and no child sits under the middle of the band above it. Such a child is the first
            // item of the next group, and its band is entering the header area.
            if (parent.findChildViewUnder(
                itemMargin + child.width / 2f,
                child.top - labelHeight / 2f
                ) == null
                && child.top > labelHeight
                && child.top < labelHeight * 2
            ) {
                val position = parent.getChildAdapterPosition(child)
                // The header then shows the previous group's label and shifts up so its bottom
                // meets the incoming band's top. For example, labelHeight 40 and child.top 60 give
                // headerTop −20, a header spanning −20..20 and a band spanning 20..60.
                firstViewLabel = labelProvider?.invoke(position - 1)
                headerTop = child.top - labelHeight * 2
                break
            }
        }
        // Drawn in onDrawOver so that the header sits on top of the item views.
        if (firstViewLabel != null) {
            c.drawRect(
                Rect(
                    0,
                    headerTop,
                    parent.width,
                    headerTop + labelHeight
                ), labelBackgroundPaint
            )
            c.drawText(
                firstViewLabel, itemMargin.toFloat(),
                (headerTop + labelTextTopPadding).toFloat(), labelTextPaint
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val currentLabel = labelProvider?.invoke(position)
        // The first item gets a band when it has a label. Every other item gets one when its label
        // differs from the previous position's, so a run of equal labels shares a single band. For
        // position 0 with no label, the provider is called with −1.
        if (position == 0 && currentLabel != null) {
            outRect.set(0, labelHeight, 0, 0)
        } else {
            val previousLabel = labelProvider?.invoke(position - 1)
            if (previousLabel != currentLabel) {
                outRect.set(0, labelHeight, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    /**
     * position:返回的string就是label，不是label的item返回null
     * 需要在外面设置
     *
     */
    fun setLabelProvider(provider:((position:Int) -> String?)) {
        labelProvider = provider
    }
}
