/*
 * Offers an option-12 entrance for a single file whose extension matches a configured document
 * type. The constructor loads the type list once from app config and falls back to one built-in
 * PanD entry. validate builds a DocumentConfigEntrance and keeps it for getResult.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.document.DocumentFileChecker
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.e
import kotlin.collections.first

class WpDocumentFunction(private val convertPage: Int): SelectionFunction2<CloudFile>() {
    private val wpDocumentTypes = mutableListOf<WpDocumentTypeNode>()
    private var entrance: DocumentConfigEntrance? = null

    init {
        // Any config or parse failure is logged and swallowed, which leaves the list empty so the
        // fallback below applies.
        runCatching {
            val key = AppConfig4.getInstance().getString("wp_document_config_info")
            if (!key.isNullOrEmpty()) {
                val typeList = JsonUtils.fromJson<List<WpDocumentTypeNode>>(key, object : TypeToken<List<WpDocumentTypeNode>>() {}.type)
                wpDocumentTypes.addAll(typeList)
            }
        }.onFailure { it.e() }

        // This fallback also covers a missing or empty config string and a JSON list with no
        // items.
        if (wpDocumentTypes.isEmpty()) {
            wpDocumentTypes.add(
                WpDocumentTypeNode(
                    "PanD",
                    12,
                    true,
                    BaseApplication.mContext.resources.getString(R.string.wp_export_to_word)
                )
            )
        }
    }

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        if (selectedFiles.size != 1) return false
        entrance = buildEntrance(selectedFiles.first(), convertPage)
        // buildEntrance always returns an entrance, so the non-null assertion holds here.
        // Validation passes only when showType differs from -1.
        return entrance!!.showType != -1
    }

    override fun getResult(): Any? {
        return entrance
    }

    private fun buildEntrance(file: CloudFile, convertPage: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(12)
        val valid = DocumentFileChecker().isValidOptionPair(12, convertPage)
        val ext = FileUtils2.getExtensionWithoutDot(file.filename)
        // The extension match ignores case, so "pand" matches the "PanD" node, and the first
        // matching node wins.
        var wpDocument = wpDocumentTypes.firstOrNull { it.suffix.equals(ext, true) }
        // showType and displayName are set only when the option pair is valid for this page and
        // the matched type is open. Otherwise the entrance is returned as constructed.
        if (valid && wpDocument?.open == true) {
            entrance.showType = DocumentConfigHelper().resolveShowType(listOf(file), 12, null, false)
            entrance.displayName = wpDocument.displayName
        }
        return entrance
    }
}
