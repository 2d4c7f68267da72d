/*
 * Decides whether document-conversion entrances apply to the selection and builds the menu item
 * that fronts them. isEnabled first rebuilds entranceList through loadEntrances, then
 * refreshMenuItem picks text and icons from that list. getResult packages the item and the list
 * together. Both live in fields reused across calls, so a result reflects the last isEnabled call.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.document.DocumentFeatureSwitch
import com.baidu.netdisk.document.DocumentResHelper.FileListResources
import com.baidu.netdisk.document.DocumentResHelper.ViewerResources
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionItem
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.bralatec.themeskin.util.SkinResourcesUtils

class ConvertFunction(private val convertPage: Int): SelectionFunction2<CloudFile>() {

    private val menuItem = SelectionItem(
        "convert",
        R.drawable.edit_tools_convert_word,
        R.drawable.bg_dn_ic_option_word,
        R.string.quick_action_file_convert
        )

    /**
     * This list is cleared and refilled on each isEnabled call, and the same instance is handed to
     * every ConvertJudgeResult.
     */
    private var entranceList = mutableListOf<DocumentConfigEntrance>()

    override fun isEnabled(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        loadEntrances(currentDir, selectedFiles)
        refreshMenuItem()
        // An empty list hides the entry, for example when the document feature switch is off.
        return entranceList.isNotEmpty()
    }

    override fun getResult(): Any {
        return ConvertJudgeResult(menuInfo = menuItem, entranceList = entranceList)
    }

    private fun loadEntrances(refreshDir: CloudFile?, fileToDelete: List<CloudFile>) {
        entranceList.clear()
        if (!DocumentFeatureSwitch.isEnabled()) return
        val convert = ComponentFactory.createFormatConvertImpl()
        // canConvert is passed to buildEntrances as a flag rather than used as a gate, so
        // buildEntrances still runs when it is false.
        val canConvert = convert.canConvert(fileToDelete) && convert.isFormatConvertEnabled()
        entranceList.addAll(
            DocumentConfigHelper().buildEntrances(
                BaseApplication.mContext,
                fileToDelete,
                convertPage,
                canConvert
        ))
    }

    private fun refreshMenuItem() {
        // Option -1 matches no case and so selects MULTI. A specific option is used only when
        // exactly one entrance exists. For example, one entrance with option 5 gives WORD_TO_PDF,
        // while two entrances give MULTI.
        var resources = getResByOption(-1)
        if (entranceList.size == 1) {
            resources = getResByOption(entranceList.first().convertOption)
        }
        menuItem.text = resources.convertText
        menuItem.bottomIcon = SkinResourcesUtils.getDrawable(resources.convertIconRes)

        // The icon for the more menu follows the same one-entrance rule as the text above.
        var more = getViewerResources(-1)
        if (entranceList.size == 1) {
            more = getViewerResources(entranceList.first().convertOption)
        }
        menuItem.moreIcon = SkinResourcesUtils.getDrawable(more.convertIconRes)
    }

    /**
     * Both lookups share the same option-to-case mapping, and any unlisted option, including -1,
     * falls back to MULTI. Keep the two in step when adding options.
     */
    private fun getViewerResources(option: Int): ViewerResources = when (option) {
        5 -> ViewerResources.WORD_TO_PDF
        3 -> ViewerResources.PDF_TO_EXCEL
        6 -> ViewerResources.PPT_TO_PDF
        7 -> ViewerResources.EXCEL_TO_PDF
        2 -> ViewerResources.PDF_TO_PPT
        4 -> ViewerResources.PDF_TO_IMAGE
        1 -> ViewerResources.PDF_TO_WORD
        12 -> ViewerResources.PAND_WORD
        11 -> ViewerResources.PDF_MERGE
        else -> ViewerResources.MULTI
    }

    private fun getResByOption(option: Int): FileListResources = when (option) {
        5 -> FileListResources.WORD_TO_PDF
        3 -> FileListResources.PDF_TO_EXCEL
        6 -> FileListResources.PPT_TO_PDF
        7 -> FileListResources.EXCEL_TO_PDF
        2 -> FileListResources.PDF_TO_PPT
        4 -> FileListResources.PDF_TO_IMAGE
        1 -> FileListResources.PDF_TO_WORD
        12 -> FileListResources.PAND_WORD
        11 -> FileListResources.PDF_MERGE
        else -> FileListResources.MULTI
    }
}
