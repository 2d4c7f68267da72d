package com.baidu.netdisk.ui.view.widget.floatview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A frame holding one floating view; with drag on, it follows the finger.
 */
open class UIFloatView(context: Context, content: View) : FrameLayout(context) {

    private var drag = true
    private var lastX = 0f
    private var lastY = 0f

    init {
        addView(content)
    }

    fun setDrag(drag: Boolean) {
        this.drag = drag
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drag) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return super.onTouchEvent(event) || true
    }
}
