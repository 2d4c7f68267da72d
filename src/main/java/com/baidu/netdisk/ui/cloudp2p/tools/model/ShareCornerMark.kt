/*
 * Holds the red-dot corner-mark settings for a share tool entry and works out, from the current
 * time in seconds, which mark type to show, or -1 for none.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

/**
 * 分享页工具入口角标实体
 */
data class ShareCornerMark(
        val redDotDisappearType: Int,
        val redDotType: Int,
        val redDotStartTime: Long,
        val redDotCornerEndTime: Long,
        val redDotText: String,
        val clickTime: Long,
        val forceDisplay: Boolean) {

    /**
     * 根据数据动态计算入口角标类型
     * 1.判断是否必须需要显示
     * 2.是否在展示时间范围内，否->-1;是->判断是否消失类型
     * 3.消失类型 不消失->返回原始角标类型; 点击消失:判断上次点击时间->返回原始类型或-1
     */
    fun resolveDisplayType(): Int {
        if (forceDisplay) {
            return redDotType
        }
        val curTime = System.currentTimeMillis() / 1000
        if (curTime <= redDotCornerEndTime && curTime >= redDotStartTime) {
            when(redDotDisappearType) {
                0 -> return redDotType
                1 -> {
                    // Click-to-dismiss: with start 100 and end 200, a click at 150 hides the mark
                    // (-1), while a click at 100 or at 200 leaves it shown.
                    if (redDotStartTime + 1 > clickTime || redDotCornerEndTime <= clickTime) {
                        return redDotType
                    }
                    return -1
                }
            }
        }
        // Reached outside the inclusive [start, end] window, or for any disappear type other than
        // 0 or 1.
        return -1
    }
}
