/*
 * Declares fixed and scrollable view mode codes, visible only inside this class.
 */
package com.baidu.netdisk.ui.widget

class ListViewModes {

    private companion object {

        private const val MODE_FIXED = 1
        private const val MODE_SCROLLABLE = 2

    }
}
