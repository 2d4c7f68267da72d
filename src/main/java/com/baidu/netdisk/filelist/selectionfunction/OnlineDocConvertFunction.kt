/*
 * Offers the export-to-word entry for selected online documents. At construction, the menu item's
 * bottom icon, more icon and text are replaced with values from DocumentResHelper's PAND_WORD
 * resources. onSelected starts a conversion only after setResult has stored a
 * DocumentConfigEntrance; until then a selection does nothing. The isFromSearch flag is passed
 * through unchanged to ConvertActionHelper.runConvert.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.filesystemcommon.R
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * 导出功能（在线文档）
 */
class OnlineDocConvertFunction(activity: Activity, private val isFromSearch: Boolean) :
    SelectionFunction<CloudFile>(activity) {

    private var documentConfig: DocumentConfigEntrance? = null

    private val menuItem: SelectionItem = SelectionItem(
        getActionKey(),
        R.drawable.edit_tools_convert_word,
        R.drawable.bg_dn_ic_option_word,
        R.string.wp_export_to_word
    ).apply {
        bottomIcon = SkinResourcesUtils.getDrawable(DocumentResHelper.FileListResources.PAND_WORD.getConvertIconRes())
        moreIcon = SkinResourcesUtils.getDrawable(DocumentResHelper.ViewerResources.PAND_WORD.getConvertIconRes())
        text = DocumentResHelper.FileListResources.PAND_WORD.getConvertText()
    }

    override fun getOption(): SelectionItem {
        return menuItem
    }

    override fun getActionKey(): String {
        return "online_doc"
    }

    override fun onSelected(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        documentConfig?.let {
            ConvertActionHelper.runConvert(activity, isFromSearch, it, selectedFiles)
        }
    }

    override fun setResult(result: Any?) {
        // Results of any other type, including null, are ignored and leave the previous config in
        // place.
        if (result is DocumentConfigEntrance) {
            documentConfig = result
        }
    }
}
