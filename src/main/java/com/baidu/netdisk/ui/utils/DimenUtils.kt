package com.baidu.netdisk.ui.utils

import android.content.Context

object DimenUtils {
    fun dpToPx(dp: Int, context: Context): Int = dp2px(dp.toFloat(), context)

    fun dp2px(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
