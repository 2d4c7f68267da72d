/*
 * Shared delay values in milliseconds: 500 for short and 2000 for long.
 */
package com.baidu.netdisk.filelist.selectionfunction

object DelayConstants {

    /**
     * 短延迟时间
     */
    const val DELAY_MS_SHORT = 500

    /**
     * 长延迟时间
     */
    const val DELAY_MS_LONG = 2000

}
