package com.baidu.netdisk.sns.common.ui.util

import android.content.Context

object DpUtils {
    /**
     * dp to pixels on the context's display.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Double): Float = (dp * context.resources.displayMetrics.density).toFloat()
}
