package com.baidu.netdisk.util

/**
 * Callers receive only the three snapped values 0, 90 and 270, never a raw sensor angle.
 */
interface ChangeOrientationListener {
    /**
     * orientation
     * 0 竖屏
     * 90 右侧横屏
     * 270 左侧横屏
     * @param orientation
     */
    fun changeOrientation(orientation: Int)
}
