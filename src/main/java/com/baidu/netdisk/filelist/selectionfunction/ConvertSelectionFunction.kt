/*
 * Offers a format-conversion action whose menu item and conversion entrances arrive after
 * construction through setResult. execute picks the path by entrance count: several entrances open
 * a chooser dialog, exactly one runs directly through ConvertActionHelper, and none does nothing.
 * Each dialog choice runs the same helper, refreshes this function and records a click event.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.filelist.selectionfunction.conditions.ConvertJudgeResult
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog

class ConvertSelectionFunction(
    activity: Activity,
    private val convertPage: Int,
    private val isFromSearch: Boolean,
) : SelectionFunction<CloudFile>(activity) {

    /**
     * Has no value until setResult receives a ConvertJudgeResult, so calling getOption before that
     * throws.
     */
    private lateinit var menuInfo: SelectionItem
    /**
     * Starts empty, so execute does nothing until a result arrives.
     */
    private var entranceList: List<DocumentConfigEntrance> = ArrayList()

    override fun getOption(): SelectionItem {
        return menuInfo
    }

    override fun setResult(result: Any?) {
        // Any other result type, including null, leaves the menu item and entrances unchanged.
        if (result !is ConvertJudgeResult) {
            return
        }
        menuInfo = result.menuInfo
        entranceList = result.entranceList
    }

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if (entranceList.size > 1) {
            showConvertDialog(entranceList, selectedFiles)
        } else if (entranceList.size == 1) {
            ConvertActionHelper.runConvert(activity, isFromSearch, entranceList[0], selectedFiles)
        }
    }

    private fun showConvertDialog(
        entranceList: List<DocumentConfigEntrance>,
        selectedFiles: List<CloudFile>,
    ) {
        if (entranceList.isEmpty()) {
            return
        }
        val dialog = ActionSheetDialog(activity)
        dialog.setTitleRes(R.string.convert_format_choose)
        dialog.setCancelable(true)

        // Entrances whose option has no pop-up resource get no row; for example, option 5 maps to
        // null. If every entrance is skipped, the dialog is still shown and its shown event still
        // recorded.
        for (entrance in entranceList) {
            val resId = getPopResByOption(entrance.convertOption) 
                ?: continue
            dialog.addThemedItem(
                resId.convertText,
                resId.convertIconRes,
                View.OnClickListener {
                    ConvertActionHelper.runConvert(activity, isFromSearch, entrance, selectedFiles)
                    refresh()
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "document_conversion_pop_item_click",
                        entrance.convertOption.toString()
                    )
                }
            )
        }

        // TitleSuffixRemover is passed as the dialog's TitleSpecialSuffix handler.
        dialog.createDialog(TitleSuffixRemover).show()
        NetdiskStatisticsLogForMutilFields.getInstance()
            .recordEvent("document_conversion_pop_shown")
    }

    /**
     * Only options 1, 2, 3, 4, 11 and 15 have pop-up resources; every other option returns null.
     */
    private fun getPopResByOption(option: Int): DocumentResHelper.PopWindowResources? {
        return when (option) {
            1 -> DocumentResHelper.PopWindowResources.PDF_TO_WORD
            2 -> DocumentResHelper.PopWindowResources.PDF_TO_PPT
            3 -> DocumentResHelper.PopWindowResources.PDF_TO_EXCEL
            4 -> DocumentResHelper.PopWindowResources.PDF_TO_IMAGE
            11 -> DocumentResHelper.PopWindowResources.PDF_MERGE
            15 -> DocumentResHelper.PopWindowResources.PDF_EXTRACT
            else -> null
        }
    }

    override fun getActionKey(): String {
        return SelectionFunctionKeys.CONVERT
    }

}
