/*
 * Mutable pair of an enable flag and a nullable ondup value; equality and hashing use both fields.
 */
package com.baidu.netdisk.filelist.selectionfunction

data class SelectionResult(var enable: Boolean, var ondup: String?) {

    override fun toString(): String {
        return "CopySelectionInfo(enable=$enable, ondup=$ondup)"
    }
}
