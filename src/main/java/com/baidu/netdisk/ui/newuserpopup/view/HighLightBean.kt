/*
 * Pairs a highlight's bounds with a shape type and derives drawing geometry from them; every read
 * recomputes the value, and rect returns a fresh RectF each time.
 */
package com.baidu.netdisk.ui.newuserpopup.view

import android.graphics.RectF
import kotlin.math.min

class HighLightBean(val beanInfo: HighLightBeanInfo, val type: Int) {
    val radius: Int
        get() {
            // Half the shorter side, so a 200 by 100 area gives a radius of 50.
            return min(beanInfo.width, beanInfo.height) / 2
        }

    val rect: RectF
        get() {
            val rf = RectF()
            rf.left = beanInfo.locationX.toFloat()
            rf.top = beanInfo.locationY.toFloat()
            rf.right = beanInfo.locationX.toFloat() + beanInfo.width.toFloat()
            rf.bottom = beanInfo.locationY.toFloat() + beanInfo.height.toFloat()
            return rf
        }
}
