/*
 * ViewPager that, while consumeTouchEvent is set, swallows every touch and reports it handled
 * without paging.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ShareViewPager:ViewPager {
    private var consumeTouchEvent:Boolean = false

    constructor(context: Context,attrs:AttributeSet?):super(context,attrs) {

    }
    constructor(context:Context):super(context)

    /**
     * Intercepting here takes events from the children and routes them to onTouchEvent, which
     * returns true without calling super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (consumeTouchEvent)true else super.onInterceptTouchEvent(ev)
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (consumeTouchEvent)true else super.onTouchEvent(ev)
    }
    //是否拦截父类的TouchEvent
    fun consumeTouchEvent(consume:Boolean) {
        consumeTouchEvent = consume
    }
}
