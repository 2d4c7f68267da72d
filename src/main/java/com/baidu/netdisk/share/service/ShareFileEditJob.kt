/*
 * Runs one request that adds files to, or removes files from, a share identified by an activity
 * id, and reports the outcome through a ResultReceiver. The request parameters come from intent
 * extras keyed by ShareEditExtras. An errno of 0 sends code 1 and then asks MyShareApiCaller to
 * reload the cloud P2P share link. A nonzero errno or a thrown error sends code 2, with any error
 * number and server message placed in the bundle.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.preview.component.caller.MyShareApiCaller
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * 修改分享中的文件，结果通过 [ResultReceiver] 回传
 */
@Tag("ShareFileEditJob")
internal class ShareFileEditJob(
        private val intent: Intent,
        private val resultReceiver: ResultReceiver,
        private val bduss: String,
        private val uid: String) : BaseReportJob("ShareFileEditJob") {

    override fun performExecute() {
        super.performExecute()
        val activityId = intent.getStringExtra(ShareEditExtras.ACTIVITY_ID)
        val shareFileList = intent.getLongArrayExtra(ShareEditExtras.SHARE_FILE_LIST)
        val isRemoveEditType: Boolean = intent.getBooleanExtra(ShareEditExtras.REMOVE_EDIT_TYPE,
                false)
        // Server-reported failures are answered inside the try, so only thrown errors reach the
        // Left branch below.
        val either: Either<Throwable, Unit> = try {
            val response = ShareApi(bduss, uid)
                    .modifyShareFiles(activityId, shareFileList, isRemoveEditType)
            if (response.errno == 0) {
                resultReceiver.send(1, Bundle.EMPTY)
                val context = BaseApplication.getInstance()
                MyShareApiCaller.getCloudP2pShareLink(context.applicationContext)
            } else {
                val bundle = Bundle()
                bundle.putInt("com.torsavio.ERROR", response.errno)
                bundle.putString("com.torsavio.error_message", response.alertmsg)
                resultReceiver.send(2, bundle)
            }
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // A thrown error is reported with code 2, but the error number and message are filled in
        // only for a RemoteException, so any other failure sends an empty bundle.
        if (either is Either.Left) {
            val error = either.value
            val bundle = Bundle()
            if (error is RemoteException) {
                bundle.putInt("com.torsavio.ERROR", error.errorCode)
                bundle.putString("com.torsavio.error_message",
                        error.serverAlertMessage)
            }
            resultReceiver.send(2, bundle)
        }
    }
}
