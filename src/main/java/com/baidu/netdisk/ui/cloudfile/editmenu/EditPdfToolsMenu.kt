/*
 * Builds the edit-bar document-conversion entry and its dialog counterpart, and picks their label
 * and icon from how many conversion entrances fit the current selection. isApplicable drives the
 * class: it refills entranceList through loadEntrances, then refreshLabels rewrites the text and
 * icon of the shared bottomBarItem and dialogItem. The getters therefore return labels that match
 * a selection only after isApplicable has run for it. The entry shows only when at least one
 * entrance was found.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.document.DocumentFeatureSwitch
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.baidu.netdisk.xpan.IFormatConvert
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * 编辑栏文档转换菜单
 */

class EditPdfToolsMenu(
        private val convertPage: Int,
        private val formatConverter: IFormatConvert?,
        netdiskFileView: INetdiskImageView,
        clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditPDFToolsMenu"

    /**
     * Created once with the generic convert label; refreshLabels overwrites its text and icon on
     * every isApplicable call, so these construction values only show before the first check.
     */
    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem(
            "EditPDFToolsMenu",
            R.drawable.edit_tools_convert_word,
            R.string.quick_action_file_convert,
            clickListener)

    /**
     * Like bottomBarItem, its title and icon are replaced by refreshLabels on each isApplicable
     * call.
     */
    private val dialogItem: DialogItem = DialogItem(BaseApplication.mContext.getString(R.string.quick_action_file_convert),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_word),
            clickListener)

    // PDF工具转换入口列表
    var entranceList = mutableListOf<DocumentConfigEntrance>()

    /**
     * Order matters: refreshLabels reads entranceList, so loading must come first. Any non-empty
     * list shows the entry and an empty list hides it.
     */
    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        loadEntrances(currentDir, selectedFiles)
        refreshLabels()
        return entranceList.size > 0
    }


    /**
     * The list is cleared before any check, so an early return leaves it empty rather than still
     * holding the previous selection's entrances.
     */
    private fun loadEntrances(file: CloudFile, selectedList: List<CloudFile>) {

        entranceList.clear()

        // A shared-to-me directory or a closed main document switch both end with no entrances,
        // which hides the entry.
        if (file.isSharedToMeDirectory()) {
            return
        }

        if (!DocumentFeatureSwitch.isMainSwitchOpen()) {
            return
        }

        // Package mode needs both conditions: every selected file must be convertible and the
        // converter must be enabled. Without a converter (the object factory may make none) there
        // is no package mode.
        val enablePackageMode = formatConverter?.canConvertAll(selectedList) == true && formatConverter.isEnabled()
        // A fresh helper is made on each call and builds the entrances from the selection, the
        // constructor's convertPage and the package-mode flag.
        val documentConfigHelper = DocumentConfigHelper()
        entranceList.addAll(documentConfigHelper.getEntranceList(BaseApplication.mContext,
                selectedList, convertPage, enablePackageMode))
    }

    /**
     * With exactly one entrance the labels name that entrance's conversion; with zero or several,
     * option -1 falls through to MULTI. For example, a single entrance with convertOption 1 gives
     * PDF_TO_WORD text and icon in the bottom bar, and the viewer PDF_TO_WORD text and icon in the
     * dialog.
     */
    private fun refreshLabels() {

        val editTabResource =
                if (entranceList.size == 1) getResByOption((entranceList.first().convertOption)) else getResByOption(-1)
        bottomBarItem.text = (editTabResource.getConvertText())
        val bottomBarIcon = SkinResourcesUtils.getDrawable(editTabResource.getConvertIconRes())
        bottomBarItem.icon = (bottomBarIcon)

        // Same single-versus-many choice as above, but taken from the viewer resource set for the
        // dialog item.
        val viewerTabResource =
                if (entranceList.size == 1) getViewerResByOption((entranceList.first().convertOption)) else getViewerResByOption(-1)

        dialogItem.mTitle = viewerTabResource.getConvertText()
        dialogItem.mIcon = SkinResourcesUtils.getDrawable(viewerTabResource.getConvertIconRes())
    }

    /**
     * 根据转换类型[option]取对应的文字与图标
     */
    private fun getResByOption(option: Int): DocumentResHelper.FileListResources {
        // Any option not listed here, including the -1 passed for several entrances, maps to
        // MULTI.
        return when (option) {
            11 ->
                DocumentResHelper.FileListResources.PDF_MERGE
            12 ->
                DocumentResHelper.FileListResources.PAND_WORD
            1 ->
                DocumentResHelper.FileListResources.PDF_TO_WORD
            2 ->
                DocumentResHelper.FileListResources.PDF_TO_PPT
            3 ->
                DocumentResHelper.FileListResources.PDF_TO_EXCEL
            4 ->
                DocumentResHelper.FileListResources.PDF_TO_IMAGE
            5 ->
                DocumentResHelper.FileListResources.WORD_TO_PDF
            6 ->
                DocumentResHelper.FileListResources.PPT_TO_PDF
            7 ->
                DocumentResHelper.FileListResources.EXCEL_TO_PDF
            else -> DocumentResHelper.FileListResources.MULTI
        }
    }

    /**
     * 根据转换类型[option]取对应的文字与图标
     */
    private fun getViewerResByOption(option: Int): DocumentResHelper.ViewerResources {
        // Mirrors getResByOption case for case so the bottom bar and the dialog name the same
        // conversion; a new option has to be added to both mappings.
        return when (option) {
            11 ->
                DocumentResHelper.ViewerResources.PDF_MERGE
            12 ->
                DocumentResHelper.ViewerResources.PAND_WORD
            1 ->
                DocumentResHelper.ViewerResources.PDF_TO_WORD
            2 ->
                DocumentResHelper.ViewerResources.PDF_TO_PPT
            3 ->
                DocumentResHelper.ViewerResources.PDF_TO_EXCEL
            4 ->
                DocumentResHelper.ViewerResources.PDF_TO_IMAGE
            5 ->
                DocumentResHelper.ViewerResources.WORD_TO_PDF
            6 ->
                DocumentResHelper.ViewerResources.PPT_TO_PDF
            7 ->
                DocumentResHelper.ViewerResources.EXCEL_TO_PDF
            else -> DocumentResHelper.ViewerResources.MULTI
        }
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
