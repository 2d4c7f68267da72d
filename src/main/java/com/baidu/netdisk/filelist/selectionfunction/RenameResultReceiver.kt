/*
 * Result receiver that forwards its reference, handler and optional callback to BaseResultReceiver
 * and overrides its success and failure hooks for rename results.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * Works with any BaseSelectionFunction<CloudFile>. On success it logs and refreshes that function, and
 * second-password handling decides failures.
 */
class RenameResultReceiver(
    reference: BaseSelectionFunction<CloudFile>,
    handler: Handler,
    callback: ReceiverCallback? = null
) : BaseResultReceiver<BaseSelectionFunction<CloudFile>>(reference, handler, callback) {

    override fun onSuccess(reference: BaseSelectionFunction<CloudFile>, bundle: Bundle?) {
        // Base handling runs first, before the rename is logged and the reference is refreshed.
        super.onSuccess(reference,bundle)
        NetdiskStatisticsLog.logEvent("rename_file_success")
        reference.refresh()
    }

    override fun onFailed(
        reference: BaseSelectionFunction<CloudFile>,
        errType: ErrorType,
        errno: Int,
        resultData: Bundle
    ): Boolean {
        // Returns whatever SecondPwdErrorHandler reports for this errno, using the reference's
        // activity. That value goes back to BaseResultReceiver as the failure result.
        return SecondPwdErrorHandler.handleError(reference.activity, errno)
    }


}
