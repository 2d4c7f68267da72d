/*
 * Adapts the removeSpecialSuffix extension to the dialog's TitleSpecialSuffix interface so dialogs
 * can strip title suffixes.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator
import com.baidu.netdisk.wpfile.removeSpecialSuffix

object TitleSuffixCreator : MenuItemCreator.TitleSpecialSuffix {
    override fun removeSpecialSuffix(input: String?): String {
        return input.removeSpecialSuffix()
    }
}
