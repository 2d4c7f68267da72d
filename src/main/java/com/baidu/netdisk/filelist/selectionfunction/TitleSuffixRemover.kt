/*
 * Stateless adapter that gives MenuItemCreator the removeSpecialSuffix extension for a nullable
 * filename and returns its result unchanged.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator
import com.baidu.netdisk.wpfile.removeSpecialSuffix

object TitleSuffixRemover : MenuItemCreator.TitleSpecialSuffix {
    override fun removeSpecialSuffix(filename: String?): String? {
        return filename.removeSpecialSuffix()
    }
}
