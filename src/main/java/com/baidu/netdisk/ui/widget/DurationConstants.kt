/*
 * Holds the default display duration, in milliseconds, for timed popups.
 */
package com.baidu.netdisk.ui.widget

class DurationConstants {
    companion object {
        const val DEFAULT_DISPLAY_DURATION = 5000L
    }
}
