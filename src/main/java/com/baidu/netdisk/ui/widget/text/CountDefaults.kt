/*
 * Holds the starting text shown in the counter field before any input.
 */
package com.baidu.netdisk.ui.widget.text

object CountDefaults {
    const val DEFAULT_COUNT_TEXT = "0"
}
