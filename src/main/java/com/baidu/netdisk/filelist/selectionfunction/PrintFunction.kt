/*
 * Sends selected cloud files to the print mini-app picker, capped at nine files. onSelected passes
 * a non-empty selection to printWithLimit, which either prints directly or, above nine files,
 * shows a dialog whose confirm prints only the first nine. startAiAppsPrint converts each file to
 * a SwanCloudFile and opens the picker with an entrance chosen by the checkBackup flag, which the
 * code uses as its image-print mode.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.widget.NewVersionDialog
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.swan.model.SwanCloudFile

class PrintFunction(activity: Activity, private val checkBackup: Boolean) : SelectionFunction<CloudFile>(activity) {
    private val menuItem = SelectionItem(
        getActionKey(),
        R.drawable.edit_tools_print_file_normal,
        R.drawable.bg_dn_ic_option_print,
        R.string.imagepager_bt_print
    )

    override fun getOption(): SelectionItem {
        return menuItem
    }

    override fun getActionKey(): String {
        return "print"
    }

    override fun onSelected(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if(selectedFiles.isNotEmpty()) {
            printWithLimit(checkBackup, selectedFiles)
        }
    }

    /**
     * 打印功能，上限为9个。
     */
    private fun printWithLimit(isImage: Boolean, selectedFiles: List<CloudFile>) {
        // For example, 12 selected files bring up the over-limit dialog: confirming prints files 0
        // to 8, and cancelling prints nothing. Show, confirm and cancel each log an event whose
        // key depends on isImage.
        if (selectedFiles.size > 9){
            // 选择了超过9个，弹窗提示
            NewVersionDialog.NewVersionDialogBuilder(activity)
                .setTitleRes(R.string.file_manager_over_limit_title)
                .setMessage(R.string.print_over_limit)
                .setConfirmText(R.string.print_over_limit_confirm)
                .setCancelText(R.string.cancel)
                .setOnConfirmListener(object : NewVersionDialog.OnClickListener{
                    override fun onClick() {
                        // subList returns a view over the selection list, so that list must not be
                        // changed structurally before confirm is tapped.
                        startAiAppsPrint(selectedFiles.subList(0, 9), isImage)
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                            if (isImage) ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() else ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm()
                        )
                    }

                })
                .setOnCancelListener(object : NewVersionDialog.OnClickListener{
                    override fun onClick() {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                            if (isImage) ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() else ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel()
                        )
                    }

                })
                .show()
            // The show event is logged right after show() returns, before the user answers.
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                if (isImage) ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() else ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow()
            )
        } else {
            startAiAppsPrint(selectedFiles, isImage)
        }
    }

    /**
     * 启动打印小程序选择弹框，传递文件信息。
     */
    private fun startAiAppsPrint(list: List<CloudFile>, isImage: Boolean) {
        val swanFrom = if (isImage) {
            ConstantApiFacade.getAiAppsContract2AiApps2EntranceImageMultiplePrint()
        } else {
            ConstantApiFacade.getAiAppsContract2AiApps2EntranceFileMultiplePrint()
        }
        val cloudFiles = ArrayList<SwanCloudFile>()
        list.forEach {
            // In image mode a file with id 0 ends the whole method: a toast is shown and the
            // picker never opens, even for files already added. The return leaves startAiAppsPrint
            // because forEach is inline.
            if (isImage && it.id == 0L) {
                ToastUtils2.showLongResToast(
                    activity,
                    R.string.print_not_backup
                )
                return
            }
            cloudFiles.add(SwanCloudFile(it.path, it.id, it.size))

            // Each file is reported as file operation 7 as soon as it is added to the list.
            CloudFileEventReporter.logFileOperation(7, it)
        }
        // The picker receives the files in selection order, at most nine.
        UiRouterHelper.startAiAppsSelectDialog(
            activity,
            cloudFiles,
            swanFrom
        )
    }
}
