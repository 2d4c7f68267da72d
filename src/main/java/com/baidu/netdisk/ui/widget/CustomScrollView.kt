/*
 * A NestedScrollView that logs its intercept and touch results and decides, gesture by gesture,
 * whether its parent may take the touch stream. On down it forbids parent interception and records
 * the start point. On each move it compares the total horizontal and vertical travel from that
 * point. It keeps the stream when vertical travel is larger and otherwise releases it to the
 * parent, so a parent can handle horizontal swipes.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("CustomScrollView")
class CustomScrollView(context: Context, attr: AttributeSet) : NestedScrollView(context,attr) {

    private var startX: Float = 0f
    private var startY: Float = 0f


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        d("CustomScrollView Action = ${ev?.getAction()}   onInterceptTouchEvent=${onInterceptTouchEvent}")
        return onInterceptTouchEvent
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every event before the action check, so up and cancel events also forbid parent
        // interception.
        parent.requestDisallowInterceptTouchEvent(true)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                startX = ev.x
                startY = ev.y

            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x
                val endY = ev.y
                val distanceX = endX - startX
                val distanceY = endY - startY
                // Travel is measured from the down point, not from the previous move; equal travel
                // counts as horizontal, e.g. dx=10, dy=-10 releases the stream to the parent.
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(true)

                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return super.dispatchTouchEvent(ev)

    }
    private fun isScrollToTopOrBottom(): Boolean {
        val onlyChild = getChildAt(0)
        // The bottom is reached when scrollY plus the view height covers the child: a child of
        // height 1000, a height of 400 and a scrollY of 600 give true.
        val bottom = onlyChild.height <= (scrollY + height)
        val top = scrollY == 0
        d("scrollY ${scrollY}  onlyChild.height= ${onlyChild.height}   height= $height  bottom=${bottom}  top=${top}")
        return top || bottom
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val onTouchEvent = super.onTouchEvent(ev)
        d("CustomScrollView Action = ${ev?.getAction()}   onInterceptTouchEvent=${onTouchEvent}")
        return onTouchEvent
    }
}
