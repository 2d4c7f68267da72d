/*
 * Submits an appeal for one cloud file on behalf of the account held in evidence. It reports code
 * 1 to the receiver when the server returns errno 0, and code 2 in every other case.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

@Tag("AppealFileJob")
internal class AppealFileJob(
    private val evidence: Evidence,
    private val receiver: ResultReceiver,
    private val file: CloudFile,
    chanel: String
) :
    BaseReportJob("FileAppealJob") {

    private val channel = chanel

    override fun performExecute() {
        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // Every credential must be present; an empty uid or bduss on either side fails at once
        // with code 2.
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty()) {
            receiver.send(2, Bundle.EMPTY)
            return
        }

        // The request goes out only while the evidence matches the currently signed-in account;
        // any mismatch gives code 2.
        if (currentUid == evidence.uid && currentBduss == evidence.bduss) {
            try {
                val response: BaseResponse? = CloudFileApi(evidence.bduss, evidence.uid).submitFileAppeal(file, channel)
                // Success needs both a response and errno 0; a non-zero errno is reported as plain
                // code 2 with no error code.
                if (response != null && response.errno == 0) {
                    receiver.send(1, Bundle.EMPTY)
                } else {
                    receiver.send(2, Bundle.EMPTY)
                }
            } catch (error: Throwable) {
                error.e()
                // Only a RemoteException passes its errorCode under com.torsavio.ERROR; any other
                // throwable sends an empty bundle.
                val baseIntent = if (error is RemoteException) {
                    Bundle {
                        "com.torsavio.ERROR" - error.errorCode
                    }
                } else {
                    Bundle.EMPTY
                }
                receiver.send(2, baseIntent)
            }
        } else {
            receiver.send(2, Bundle.EMPTY)
        }
    }
}
