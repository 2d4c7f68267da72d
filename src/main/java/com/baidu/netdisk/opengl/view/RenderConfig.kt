/*
 * Constants used by ImageRenderer, plus a main-looper Handler that runs its delayed first-frame
 * callbacks on the UI thread.
 */
package com.baidu.netdisk.opengl.view

import android.os.Handler
import android.os.Looper
import kotlin.math.PI

internal object RenderConfig {
    // 转换系数
    const val PI_OVER_3 = (PI / 3).toFloat()

    // 首次渲染延时
    const val FIRST_FRAME_DELAY_MS = 2000L

    // 阈值范围忽略处理
    const val MIN_THRESHOLD = 0f
    const val MAX_THRESHOLD = 50f

    // 默认阈值
    const val DEFAULT_THRESHOLD = 12f

    val mainHandler = object : Handler(Looper.getMainLooper()) {}
}
