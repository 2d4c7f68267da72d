/*
 * Singleton that lets MenuItemCreator strip titles by handing each title, null included, to the
 * removeSpecialSuffix String extension.
 */
package com.baidu.netdisk.document.ui.view

import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator
import com.baidu.netdisk.wpfile.removeSpecialSuffix

internal object DocumentTitleSuffixRemover : MenuItemCreator.TitleSpecialSuffix {
    override fun removeSpecialSuffix(title: String?): String? {
        return title.removeSpecialSuffix()
    }
}
