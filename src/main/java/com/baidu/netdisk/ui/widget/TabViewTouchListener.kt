/*
 * Consumes every touch when canClick is false, so the view ignores it; otherwise passes it on.
 */
package com.baidu.netdisk.ui.widget

import android.view.MotionEvent
import android.view.View

internal class TabViewTouchListener(private val canClick:Boolean):View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return !canClick
    }
}
