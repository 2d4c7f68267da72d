package com.baidu.netdisk.youth.widget

/**
 * Hears the page changes of the pager that SlideIndicator follows.
 */
interface OnOutPageChangeListener {

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
