/*
 * Dims the whole view with half-transparent black and cuts a clear rectangle where a target view
 * sits on screen. hightLightView waits for the target to lay out, stores its bounds and redraws
 * unless this view is gone. onDraw paints the dim into an offscreen layer, then erases the stored
 * rectangle with a CLEAR paint. dismiss only hides the view.
 */
package com.baidu.netdisk.cloudimage.ui.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.runCatching

class GuideView : View {

    private val BACKGROUND_COLOR = Color.parseColor("#80000000")
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var mLeft = 0
    private var mTop = 0
    private var mRight = 0
    private var mBottom = 0
    private var mRect: Rect? = null
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mScreenWidth= resources.getDisplayMetrics().widthPixels
        mScreenHeight = resources.getDisplayMetrics().heightPixels
        mPaint.color = Color.WHITE
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // The separate layer lets CLEAR make the rectangle transparent within it before it is
            // composited over the content below.
            saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            drawColor(BACKGROUND_COLOR)
            // Clear the highlighted area out of the dimmed background
            mPaint.xfermode = Xfermode
            // Until hightLightView runs, all four edges are 0, so the rectangle is empty and
            // nothing is cleared.
            mRect = Rect(mLeft, mTop, mRight, mBottom)
            mRect?.let { canvas.drawRect(it, mPaint) }
            // Resetting keeps later draws with this shared paint from erasing.
            mPaint.xfermode = null
        }
    }

    fun hightLightView(view: View) {
        // Posting defers the read so the target's width and height reflect a finished layout.
        view.post{
            // Any exception while reading the position is swallowed, and the old bounds stay.
            runCatching{
                val locations = IntArray(2)
                view.getLocationOnScreen(locations)
                mLeft = locations[0]
                mTop = locations[1]
                // A view at (40, 300) sized 200×80 gives right 240 and bottom 380.
                mRight = mLeft + view.width
                mBottom = mTop + view.height
                // Bounds are stored even when gone, so a later draw after showing the view uses
                // them.
                if (visibility != View.GONE) {
                    invalidate()
                }
            }
        }
    }

    fun dismiss() {
        visibility = View.GONE
    }

}
