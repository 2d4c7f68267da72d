package com.baidu.netdisk.timeline.view

/**
 * Used to map a touch point to the item under it.
 */
interface ITagListener {
    /**
     * 根据触摸的点，返回包含的item的position， pair 第一个为pos, 第二个为是否是日期item
     */
    fun hitTest(x: Float, y: Float): Pair<Int, Boolean>

}
