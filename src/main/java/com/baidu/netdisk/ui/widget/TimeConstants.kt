/*
 * Holds on/off state flags as bytes, plus time and text constants visible only inside this class.
 */
package com.baidu.netdisk.ui.widget

class TimeConstants {
    companion object {
        const val STATE_ON: Byte = 1
        const val STATE_OFF: Byte = 0
        private const val SECONDS_PER_HOUR = 60 * 60
        private const val SECONDS_PER_MINUTE = 60
        private const val ZERO_TEXT = "0"
    }

}
