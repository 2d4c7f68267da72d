/*
 * Offers a file-details action that opens an info dialog for exactly one selected cloud file. The
 * dialog gets a result receiver owned by this function. When a result reports success, the
 * receiver logs a rename event and refreshes the function. Failures go to second-password error
 * handling.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * 查看文件详情。
 */
class FileDetailSelectionFunction(
    activity: Activity
) : BaseSelectionFunction<CloudFile>(activity) {

    /**
     * Built once per instance. actionKey only returns a constant, so reading it during
     * construction is fine.
     */
    private val menuInfo = SelectionMenuInfo(
        tag = actionKey,
        bottomIconRes = R.drawable.edit_tools_detail,
        moreIconRes = R.drawable.bg_dn_ic_details,
        textRes = R.string.file_info
    )

    /**
     * Handler() binds to the Looper of the constructing thread. This function must therefore be
     * created on a thread that has a Looper, and results are posted back to that thread.
     */
    private val resultReceiver = RenameResultReceiver(
        reference = this,
        handler = Handler()
    )

    override val option: SelectionMenuInfo
        get() = menuInfo

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // 只有选中一项才能显示文件详情
        if (selectedFiles.size != 1) {
            return
        }
        showFileDetail(selectedFiles.first())
    }

    private fun showFileDetail(file: CloudFile) {
        // pand类文件详情统计
        if (FileType.isPand(file.filename)) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_info", "")
        }
        SubShareDirectorOrFileInfoDialog.showInfoDialog(activity, file, resultReceiver)
    }

    override val actionKey: String
        get() = SelectionFunctionKeys.FILE_DETAIL

    /**
     * Has the same name as the top-level RenameResultReceiver; inside this class the name resolves
     * to this nested one, typed to FileDetailSelectionFunction.
     */
    private class RenameResultReceiver(
        reference: FileDetailSelectionFunction,
        handler: Handler,
        callback: ReceiverCallback? = null
    ) : BaseResultReceiver<FileDetailSelectionFunction>(reference, handler, callback) {

        override fun onSuccess(reference: FileDetailSelectionFunction, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            NetdiskStatisticsLog.logEvent("rename_file_success")
            reference.refresh()
        }

        override fun onFailed(reference: FileDetailSelectionFunction, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            // The boolean from SecondPwdErrorHandler is returned unchanged, so that handler
            // decides whether the failure counts as handled.
            return SecondPwdErrorHandler.handleError(reference.activity, errno)
        }
    }

}
