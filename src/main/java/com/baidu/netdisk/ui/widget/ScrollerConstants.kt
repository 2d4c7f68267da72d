/*
 * Holds a scroll duration of 350 and the name string of a scroller field.
 */
package com.baidu.netdisk.ui.widget

class ScrollerConstants {
    companion object {
        const val DURATION = 350
        const val SCROLLER_FIELD_NAME = "mScroller"
    }
}
