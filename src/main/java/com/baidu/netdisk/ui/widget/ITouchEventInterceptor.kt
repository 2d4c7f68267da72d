/*
 * Contract for deciding whether a given touch event is intercepted.
 */
package com.baidu.netdisk.ui.widget

import android.view.MotionEvent

/**
 *
 * 用来决定我是否拦截了事件
 */
interface ITouchEventInterceptor {
    fun interceptTouchEvent(event: MotionEvent): Boolean
}
