package com.baidu.netdisk.youth.widget

/**
 * Hears taps on SlideIndicator's tabs.
 */
interface OnItemTabClickListener {

    fun onItemTabClick(index: Int)
}
