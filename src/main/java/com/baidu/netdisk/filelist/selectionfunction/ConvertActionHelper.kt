/*
 * Routes a chosen document-conversion entrance to its action. runConvert records a statistics
 * event for convert options 5, 6 and 7, then branches on the entrance's showType. Type 1 hands the
 * files and swanUrl to the format-convert component. Type 2 opens PDF merge, PDF split, or a
 * status check on the first file. Any other type does nothing. navigatePdfSplit and the private
 * status check are the type-2 end points.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.text.TextUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.component.filesystem.caller.DCCommonCaller
import com.baidu.netdisk.component.filesystem.caller.PdfProviderCaller
import com.baidu.netdisk.component.filesystem.caller.RecycleBinFileRouter
import com.baidu.netdisk.document.DocumentConfigEntrance
import com.baidu.netdisk.document.DocumentFileChecker
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * 转换相关操作统一入口
 */
object ConvertActionHelper {

    fun runConvert(
        activity: Activity,
        isFromSearch: Boolean,
        entrance: DocumentConfigEntrance,
        selectedFiles: List<CloudFile>,
    ) {
        // Nothing happens for an empty selection, which also ensures selectedFiles[0] exists in
        // the type-2 fallback below.
        if (selectedFiles.isEmpty()) {
            return
        }

        // 保存为pdf入口统计
        if (entrance.convertOption == 5
            || entrance.convertOption == 7
            || entrance.convertOption == 6
        ) {
            UBCStatistics.onEventStatistics(
                "2220", "file", "clk",
                "file_list",
                "save_as_pdf", ""
            )
        }
        val documentConvertImpl = ComponentFactory.createFormatConvertImpl()
        val convertOption = entrance.convertOption
        when (entrance.showType) {
            1 -> {
                // 通过 swanUrl 转换
                if (isFromSearch) {
                    // The last argument is 3 when called from search and 4 otherwise; nothing else
                    // differs between the two calls.
                    documentConvertImpl.convert(activity, entrance.swanUrl, selectedFiles, 3)
                } else {
                    documentConvertImpl.convert(activity, entrance.swanUrl, selectedFiles, 4)
                }
            }
            // Option 11 merges and 15 splits. Any other option is checked only against the first
            // selected file, and the rest of the selection is ignored.
            2 -> when (convertOption) {
                11 -> {
                    // pdf合并
                    RecycleBinFileRouter.openPdfMergeWithCloudFiles(selectedFiles)
                    UBCStatistics.onEventStatistics("2140", "doc", "clk", "FileChoice", "FileChoicemerge", null)
                }
                15 -> {
                    // pdf拆分
                    navigatePdfSplit(selectedFiles)
                }
                else -> {
                    // 先去挡墙
                    checkCloudFileStatus(activity, entrance.convertOption, selectedFiles[0])
                }
            }
            else -> {
            }
        }
    }

    /**
     * 拼接参数跳转到PDF拆分流程
     */
    fun navigatePdfSplit(cloudFiles: List<CloudFile>) {
        val arouterUrl = PdfProviderCaller.buildArouterUrlWithCloudfiles(cloudFiles, "bdnetdisk://router/flutternetdisk/native/PdfExtractActivity")
        // An empty or null URL from the builder stops here without navigating.
        if (TextUtils.isEmpty(arouterUrl)) {
            return
        }
        Router.open(arouterUrl)
    }

    /**
     * 检测云盘文件状态，挡墙
     */
    private fun checkCloudFileStatus(activity: Activity, convertType: Int, cloudFile: CloudFile) {
        // Options that DocumentFileChecker does not accept as convert options are dropped without
        // any feedback.
        if (!DocumentFileChecker().isConvertOption(convertType)) {
            return
        }
        DCCommonCaller.checkStatus(activity, convertType, "1", cloudFile.fileId.toString(), "", cloudFile, "", "")
    }
}
