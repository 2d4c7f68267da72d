/*
 * Declares fixed and scrollable layout mode codes, visible only inside this class.
 */
package com.baidu.netdisk.ui.widget

class ListLayoutModes {

    private companion object {

        private const val MODE_FIXED = 1
        private const val MODE_SCROLLABLE = 2

    }
}
