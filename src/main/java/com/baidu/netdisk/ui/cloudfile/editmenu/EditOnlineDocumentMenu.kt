/*
 * Offers a convert-to-Word entry for a single selected file, using a per-suffix document type list
 * read from app config at construction. Each isApplicable call builds a DocumentConfigEntrance for
 * the selected file, restyles both cached items and publishes the entrance through
 * documentEntrance. convertPage is the source page id paired with type 12 in the validity check.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.document.DocumentFileChecker
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.bralatec.themeskin.util.SkinResourcesUtils

internal class EditOnlineDocumentMenu(
    private val convertPage: Int,
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditOnlineDocumentMenu"

    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_convert_word,
        R.string.wp_export_to_word,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.wp_export_to_word),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_word),
        clickListener
    )

    /**
     * Suffix rules matched against the selected file's extension; after init it always holds at
     * least one node.
     */
    private val documentTypeNodes: MutableList<WpDocumentTypeNode>

    /**
     * Last entrance built by isApplicable for a single-file selection; it is left unchanged,
     * possibly stale or null, when isApplicable returns false.
     */
    var documentEntrance: DocumentConfigEntrance? = null
        private set

    init {
        documentTypeNodes = mutableListOf()
        // A missing, empty or unparsable config leaves the list empty. Any Throwable is logged
        // through e(), and the success/failure results are discarded, so construction continues.
        try {
            AppConfig4.getInstance().getString("wp_document_config_info")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    documentTypeNodes.addAll(
                        JsonUtils.fromJson<List<WpDocumentTypeNode>>(it, object : TypeToken<List<WpDocumentTypeNode>>() {}.type)
                    )
                }
            success(Unit)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
        // Fall back to the default Word export entry when no config is available
        if (documentTypeNodes.isEmpty()) {
            // The suffix "PanD" is compared ignoring case, so this fallback also matches the
            // lowercase extension "pand".
            documentTypeNodes.add(
                WpDocumentTypeNode(
                    "PanD",
                    12,
                    true,
                    BaseApplication.mContext.resources.getString(R.string.wp_export_to_word)
                )
            )
        }
    }

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Files inside shared-to-me directories, and selections of any size other than one, never
        // get the entry.
        val isApplicable = !currentDir.isSharedToMeDirectory() && selectedFiles.size == 1
        if (isApplicable) {
            val documentConfigEntrance = buildDocumentEntrance(selectedFiles.first(), convertPage)
            // Icons and labels are reset to the PAND_WORD resources on every applicable call,
            // replacing the values set at construction.
            bottomBarItem.icon = SkinResourcesUtils.getDrawable(DocumentResHelper.FileListResources.PAND_WORD.getConvertIconRes())
            bottomBarItem.text = DocumentResHelper.FileListResources.PAND_WORD.getConvertText()
            dialogItem.mIcon = SkinResourcesUtils.getDrawable(DocumentResHelper.ViewerResources.PAND_WORD.getConvertIconRes())
            dialogItem.mTitle = DocumentResHelper.ViewerResources.PAND_WORD.getConvertText()
            documentEntrance = documentConfigEntrance
            // Returns true only if showType is not -1. Without a matching open node or a valid
            // page pair, showType keeps the value the entrance was created with.
            return documentConfigEntrance.showType != -1
        } else {
            return false
        }
    }

    /**
     * Sets showType and displayName only when the page pair (12, fromPageId) is valid and the
     * extension matches a node whose open flag is true; otherwise the fresh entrance is returned
     * untouched.
     */
    private fun buildDocumentEntrance(file: CloudFile, fromPageId: Int): DocumentConfigEntrance {
        val documentConfigEntrance = DocumentConfigEntrance(12)
        val isValidOptionPair = DocumentFileChecker().isValidOptionPair(12, fromPageId)
        val extension = FileUtils2.getExtensionWithoutDot(file.filename)
        val documentConfigNode = documentTypeNodes.find { it.suffix.equals(extension, ignoreCase = true) }
        if (isValidOptionPair && documentConfigNode?.open == true) {
            val showType = DocumentConfigHelper().resolveShowType(listOf(file), 12, null, false)
            documentConfigEntrance.showType = showType
            documentConfigEntrance.displayName = documentConfigNode.displayName
        }
        return documentConfigEntrance
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
