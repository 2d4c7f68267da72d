/*
 * Toggles the collected state of one selected cloud file as a selection-menu action. execute reads
 * the file's isCollectionFile flag, logs statistics and sends either an add or a cancel request
 * through CloudFileServiceHelper. Each request gets its own result receiver, built with this
 * function and a new Handler. When the service replies, the receiver shows a success or failure
 * toast, choosing the text from the error fields in the result bundle. setResult must deliver a
 * SelectionMenuInfo before option is read.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import org.json.JSONArray

/**
 * This function is to collect or cancel collect a cloud file.
 */
class CollectSelectionFunction(activity: Activity) : BaseSelectionFunction<CloudFile>(activity) {

    /**
     * Set only through setResult; option throws if called before a SelectionMenuInfo has been
     * delivered.
     */
    private lateinit var menuInfo: SelectionMenuInfo

    override val option: SelectionMenuInfo get() {
        return menuInfo
    }

    override fun setResult(result: Any?) {
        // Any other result, null included, is ignored, so an earlier menuInfo stays in place.
        if (result !is SelectionMenuInfo) return
        menuInfo = result
    }

    /**
     * One key covers both directions; execute decides whether to add or cancel from the file's
     * current state.
     */
    override val actionKey: String get() = "collect"

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        // Collecting works on exactly one file; an empty or multi-file selection does nothing and
        // never calls refresh.
        if (selectedFiles.size != 1) {
            return
        }

        val file = selectedFiles.first()
        // A file already in the collection is cancelled and any other file is added, so the same
        // menu entry toggles the state.
        if (file.isCollectionFile) {
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "cancel_collect", "")
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("tab_file_cancel_collection", 0.toString())
            cancelCollection(file)
        } else {
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "collect", "")
            addCollection(file)
        }
    }

    private fun cancelCollection(file: CloudFile) {
        // The cancel request takes a JSON array of ids, so the single fileId is wrapped first; for
        // example one id becomes a one-element array string.
        val fileItems = arrayListOf(file.fileId)
        val fidlist = JSONArray(fileItems).toString()

        // The service call is asynchronous, so refresh runs right after dispatch, before
        // the receiver reports success or failure; the toast comes later from the receiver.
        CloudFileServiceHelper.cancelCollection(activity, CancelCollectionReceiver(this, Handler()), fidlist)
        refresh()
    }

    private fun addCollection(file: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("tab_file_collection")
        CloudFileEventReporter.logFileOperation(8, file)

        // category 4 is a document
        if (file.category == 4) {
            UBCStatistics.onEventStatistics("3193", "doc", "", "", "list_collect", "")
        }

        // Unlike cancel, add sends the plain file.id rather than a JSON list. Handler() with no
        // arguments binds to the calling thread's Looper and throws on a thread without one, so
        // this must run on a Looper thread such as the main thread.
        CloudFileServiceHelper.addCollection(activity, CollectionReceiver(this, Handler()), file.id)
        refresh()
    }

    /**
     * Receives the add result; the function is passed in as the reference the base class hands
     * back to each callback.
     */
    private class CollectionReceiver internal constructor(reference: CollectSelectionFunction, handler: Handler)
        : BaseResultReceiver<CollectSelectionFunction>(reference, handler, null) {

        override fun onSuccess(reference: CollectSelectionFunction, resultData: Bundle?) {
            // Base handling runs before the toast.
            super.onSuccess(reference, resultData)
            ToastUtils2.showToast(R.string.add_collection_success)
        }

        override fun onFailed(reference: CollectSelectionFunction, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            // Bundle returns 0 and false for missing keys, so a bundle without these fields falls
            // through to the generic failure toast.
            val errCode = resultData.getInt("com.torsavio.ERROR")
            val isNetError = resultData.getBoolean("com.torsavio.ERROR_NETWORK")

            // A network error takes priority, and the error code is not checked in that case.
            if (isNetError) {
                ToastUtils2.showToast(R.string.network_error)
            } else {
                // 10001: collection count exceeds the upper limit
                if (errCode == 10001) {
                    ToastUtils2.showToast(R.string.add_collection_fail_exceed_upper_limit)
                } else {
                    ToastUtils2.showToast(R.string.add_collection_fail)
                }
            }

            // The toast is shown first, then the base class decides the return value.
            return super.onFailed(reference, errType, errno, resultData)
        }
    }

    /**
     * Mirrors CollectionReceiver for cancel requests and differs only in its toast texts and the
     * special error code.
     */
    private class CancelCollectionReceiver internal constructor(reference: CollectSelectionFunction, handler: Handler)
        : BaseResultReceiver<CollectSelectionFunction>(reference, handler, null) {

        override fun onSuccess(reference: CollectSelectionFunction, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            ToastUtils2.showToast(R.string.cancel_collection_success)
        }

        override fun onFailed(reference: CollectSelectionFunction, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            val errCode = resultData.getInt("com.torsavio.ERROR")
            val isNetError = resultData.getBoolean("com.torsavio.ERROR_NETWORK")
            if (isNetError) {
                ToastUtils2.showToast(R.string.network_error)
            } else {
                // 10002: the operation partially failed
                if (errCode == 10002) {
                    ToastUtils2.showToast(R.string.cancel_collection_fail_partial_fail)
                } else {
                    ToastUtils2.showToast(R.string.cancel_collection_fail)
                }

            }

            // The return value comes from the base class, as in the add receiver.
            return super.onFailed(reference, errType, errno, resultData)
        }
    }
}
