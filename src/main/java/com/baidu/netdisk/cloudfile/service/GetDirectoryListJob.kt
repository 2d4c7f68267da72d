/*
 * Loads the contents of one cloud directory for the account in evidence and returns it as a list
 * plus the directory path. When folderType is 1 and BrowserManager treats the directory as
 * special, the files come from BrowserManager.queryFiles. Otherwise the server listing is fetched
 * page by page and merged. Failures send code 2, with the error code attached for RemoteException.
 * When needDiff is set, a diff may then be started.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.base.BrowserManager
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryListParser
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

@Tag("GetDirectoryListJob")
internal class GetDirectoryListJob(
    private val evidence: Evidence,
    private val receiver: ResultReceiver,
    private val networkSpaceType: NetworkSpaceType?,
    private val cid: String?,
    private val onlyDirectory: Boolean,
    private var directory: String,
    private val order: String,
    private val isDesc: Boolean,
    private val isPreset: Boolean,
    private val folderType: Int,
    private val needDiff: Boolean
) :

    BaseReportJob("GetDirectoryListJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // A missing or empty uid or bduss, on either the account side or the evidence side, ends
        // the job with code 2.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty()) {
            receiver.send(2, Bundle.EMPTY)
            return
        }
        if (uid == evidence.uid && bduss == evidence.bduss) {
            try {
                val list = ArrayList<CloudFile>()
                "folderType:$folderType".d()
                if (folderType == 1 && BrowserManager.getInstance()
                        .isSpecialDirectory(directory)
                ) {
                    // A null result from queryFiles aborts the whole job with code 2; no partial
                    // list is sent.
                    val files = BrowserManager.getInstance().queryFiles(evidence, cid) ?: run {
                        receiver.send(2, Bundle.EMPTY)
                        return
                    }
                    list.addAll(files)
                } else {
                    // Each request asks for pageSize entries from offset start, and a page that is
                    // null or shorter than 100 ends the loop. For example, 250 entries arrive as
                    // 100, 100 and 50, and the loop stops after the third call. An exact multiple
                    // of 100 costs one extra request, which returns a short or null page.
                    val pageSize = 100
                    var start = 0
                    var hasMore = true
                    while (hasMore) {
                        val response = CloudFileApi(evidence.bduss, evidence.uid).listDirectory(
                            networkSpaceType, cid, false, directory,
                            start, pageSize, order, isDesc, isPreset, GetDirectoryListParser()
                        )
                        // One failed page discards everything gathered so far and reports code 2.
                        if (response == null || response.errno != 0) {
                            receiver.send(2, Bundle.EMPTY)
                            return
                        }
                        if (response.cloudFiles == null || response.cloudFiles.size < pageSize) {
                            hasMore = false
                        }
                        if (response.cloudFiles != null) {
                            val cloudFiles = response.cloudFiles.toList()
                            if (onlyDirectory) {
                                list.addAll(cloudFiles.filter { cloudFile -> cloudFile.isDirectory })
                            } else {
                                list.addAll(cloudFiles)
                            }
                            // start advances by the full page size even when onlyDirectory filters
                            // entries out, so the offset follows the server listing rather than
                            // the result list.
                            start += cloudFiles.size
                        }
                    }
                }
                receiver.send(1, Bundle {
                    "com.torsavio.RESULT" - list
                    "com.baidu.netdisk.EXTRA_PATH" - directory
                })
            } catch (error: Throwable) {
                error.e()
                if (error is RemoteException) {
                    receiver.send(2, Bundle {
                        "com.torsavio.ERROR" - error.errorCode
                    })
                } else {
                    receiver.send(2, Bundle.EMPTY)
                }
            }
            // The diff starts after a result is sent, on success and on a caught failure alike,
            // but never when the credential checks fail.
            if (needDiff) {
                CloudFileServiceHelper.startDiff(BaseApplication.getInstance(), null)
            }
        } else {
            receiver.send(2, Bundle.EMPTY)
        }
    }
}
