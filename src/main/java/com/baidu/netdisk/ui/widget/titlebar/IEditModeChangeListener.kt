/*
 * Callback contract for edit-mode changes relayed by CommonTitleBar2.
 */
package com.baidu.netdisk.ui.widget.titlebar

/**
 * Receives true on entering edit mode and false on leaving it.
 */
interface IEditModeChangeListener {
    fun onChange(isEditMode:Boolean)
}
