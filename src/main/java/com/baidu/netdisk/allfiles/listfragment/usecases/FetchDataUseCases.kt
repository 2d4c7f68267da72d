/*
 * Drives how the cloud file list gets its data. Three use cases, each run against the list's view
 * model, choose between a plain directory listing, a directory or tree diff, and the two
 * share-root listings, then hand the request to service helpers along with a result receiver.
 * Whether the full diff has completed decides the path: before it completes, listings are
 * requested; after it, a diff runs instead. Diff outcomes come back through DiffResultReceiver on
 * the main thread, which clears the shared diffRunning flag, drops the loading state and calls the
 * requesting use case's finish. TotalDiffUseCase raises that flag, and RefreshUseCase reads it to
 * skip a category diff while one is running.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkTipsHelper
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.SimpleResultReceiver
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.lang.ref.WeakReference

/**
 * Lifecycle use case that owns the three request use cases below; callers reach them through the
 * getters, and all of them share diffRunning and cloudFileRequester.
 */
@Tag("FetchDataUseCases")
class FetchDataUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    private val requestListDataUseCase = RequestListDataUseCase()

    private val totalDiffUseCase = TotalDiffUseCase()

    private val refreshUseCase = RefreshUseCase()

    /**
     * True from the moment TotalDiffUseCase dispatches a diff until any DiffResultReceiver reports
     * success or failure; RefreshUseCase checks it so a category diff is not started on top of a
     * running one.
     */
    private var diffRunning = false

    /**
     * One proxy instance serves every share-directory request made here, covering both share roots
     * and share-to-me subdirectories.
     */
    private val cloudFileRequester = ShareDirectoryServiceProxy()

    fun getRequestListDataUseCase(): RequestListDataUseCase = requestListDataUseCase

    fun getTotalDiffUseCase(): TotalDiffUseCase = totalDiffUseCase

    fun getRefreshUseCase(): RefreshUseCase = refreshUseCase

    fun getDiffRunning(): Boolean = diffRunning

    /**
     * Lets outside code change the flag; inside the class only TotalDiffUseCase sets it true and
     * the diff receivers set it false.
     */
    fun setDiffRunning(diffRunning: Boolean) {
        this.diffRunning = diffRunning
    }

    /**
     * 获取数据
     */
    inner class RequestListDataUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {
        /**
         * Dispatches one request for the current directory and returns true once it is sent;
         * completion comes later through the receiver's call to finish. With no current file it
         * finishes with false at once and returns false.
         */
        override fun handleRequest(model: FileListViewModel<CloudFile>, args: Map<String, Any?>): Boolean {
            val file = model.stateLiveData.value?.currentFile ?: run {
                finish(false, model, args)
                return false
            }

            // Read before dispatch: share-to-me roots and their subdirectories use their own
            // stored flag, and everything else uses the global diff state.
            val totalDiffFinish = isDiffFinish(file)

            // Both receivers are built up front, though each branch uses only one: the share-root
            // listings use listReceiver, and the other two branches use diffReceiver, so their
            // outcome clears diffRunning and the loading state.
            val listReceiver = GetDirectoryResultReceiver(model, args, ::finish, file.filename)
            val diffReceiver = DiffResultReceiver(model, WeakReference(this@FetchDataUseCases), args, ::finish, file.filename)

            when {
                // Branch order matters: the two share roots are listed directly before the
                // diff-completion check is consulted, so they are never diffed here.
                file.isSharedToMeRootListDirectory() -> {
                    NetdiskLog.d("filelist", model.logId,
                            "RequestListData: Listing share to me root: ${file.filename}")
                    listShareToMeRoot(listReceiver)
                }
                file.isMySharedRootListDirectory() -> {
                    NetdiskLog.d("filelist", model.logId,
                            "RequestListData: Listing my share root: ${file.filename}")
                    listMySharedRoot(listReceiver)
                }
                !totalDiffFinish -> {
                    NetdiskLog.d("filelist", model.logId,
                            "RequestListData: Listing dir as total diff not finished: ${file.filename}")
                    // categoryId falls back to 0 when the state is missing, which sends
                    // listDirectory to the directory branches instead of the category list.
                    listDirectory(false, model.stateLiveData.value?.categoryId ?: 0,
                            file, diffReceiver, model.logId)
                }
                else -> {
                    NetdiskLog.d("filelist", model.logId,
                            "RequestListData: Running dir diff with freq control as total diff finished: ${file.filename}")
                    // true selects the frequency-controlled diff for a common directory; a
                    // share-to-me directory still goes through the tree diff.
                    diffDirectory(true, file, diffReceiver, model.logId)
                }
            }

            // 超时后结束本次请求
            Handler(Looper.getMainLooper()).postDelayed({
                // Posted in every branch that dispatches and never cancelled by the receivers, so
                // finish(false) runs 5000 ms after dispatch whatever the receiver reports.
                finish(false, model, args)
            }, 5000)

            return true
        }
    }

    /**
     * 全量diff
     */
    inner class TotalDiffUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {
        /**
         * Starts a full diff for the current directory and raises diffRunning before dispatch, so
         * RefreshUseCase treats a diff as running until a DiffResultReceiver reports back.
         */
        override fun handleRequest(model: FileListViewModel<CloudFile>, args: Map<String, Any?>): Boolean {
            val file = model.stateLiveData.value?.currentFile ?: run {
                finish(false, model, args)
                return false
            }
            diffRunning = true
            val receiver = DiffResultReceiver(model, WeakReference(this@FetchDataUseCases), args, ::finish, file.filename)
            when {
                // Share-to-me paths, whether a root or anything below one, get a diff of the whole
                // tree from their share root.
                ShareDirectoryContract.Directories.isShareToMeDirectory(file.path) -> {
                    // 对共享给我目录树进行diff，带频控
                    NetdiskLog.d("filelist", model.logId,
                        "Total diff on share to me dirs tree: ${file.fileName}")
                    diffShareToMeTree(file, receiver, model.logId)
                }
                else -> {
                    // 普通云文件的diff
                    NetdiskLog.d("filelist", model.logId, "Total diff with freq control")
                    // A stored flag turns the next full diff into an unthrottled startDiff via
                    // diffDirectory(false), and the flag is cleared right after. Example: with the
                    // flag true, this call takes startDiff and stores false, so the next call
                    // takes startDiff2.
                    if (AppConfig4.getInstance().getBoolean("key_upload_success_refresh_filelist")) {
                        diffDirectory(false, file, receiver, model.logId)
                        AppConfig4.getInstance().putBoolean("key_upload_success_refresh_filelist", false)
                    } else {
                        CloudFileServiceHelper.startDiff2(BaseApplication.mContext, receiver)
                    }
                }
            }
            // Checked synchronously right after the diff is dispatched, not in the receiver, so it
            // reflects the stored diff state at this moment; only when that state reports success
            // are the search and diff states reset and sort names generated.
            if (CloudFileDiffState.isSuccessful()) {
                CloudFileServiceHelper.resetSearchDiffState(BaseApplication.mContext, null)
                CloudFileServiceHelper.resetDiffState(BaseApplication.mContext, null)
                d("Total cloud file diff is finished, start check sort name")
                CloudFileServiceHelper.generateFileSortName(BaseApplication.mContext)
            } else {
                d("Total cloud file diff not finished, ignore check sort name")
            }
            return true
        }
    }

    inner class RefreshUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {
        /**
         * The model's dataSource is emptied before any request is made, including on the early
         * share-root returns below.
         */
        override fun handleRequest(model: FileListViewModel<CloudFile>, args: Map<String, Any?>): Boolean {
            val file = model.stateLiveData.value?.currentFile ?: run {
                finish(false, model, args)
                return false
            }
            model.dataSource.clear()
            val path = file.path
            val listReceiver = GetDirectoryResultReceiver(model, args, ::finish, file.filename)

            // Share roots are listed and the method returns early, so neither the P2P start nor
            // the diff check applies to them.
            when {
                // 刷新共享给我目录
                ShareDirectoryContract.Directories.isShareToMeRoot(path) -> {
                    NetdiskLog.d("filelist", model.logId,
                        "Refresh: Listing share to me root: ${file.filename}")
                    listShareToMeRoot(listReceiver)
                    return true
                }
                // 刷新我的共享目录
                ShareDirectoryContract.Directories.isMySharedRoot(path) -> {
                    NetdiskLog.d("filelist", model.logId,
                        "Refresh: Listing my share root: ${file.filename}")
                    listMySharedRoot(listReceiver)
                    return true
                }
            }

            // Both P2P starts run before the diff check and regardless of its outcome.
            when (path) {
                "/" -> {
                    // 刷新を起動するとき、P2Pをトリガーする
                    startP2pServiceWithReceiver()
                    startP2pServiceNoReceiver()
                }
            }

            // Same completion rule as isDiffFinish, keyed on the share root path.
            val totalDiffFinish = if (ShareDirectoryContract.Directories.isShareToMeDirectory(path)) {
                AppConfig4.getInstance().getBoolean("diff_result_" +
                    ShareDirectoryContract.Directories.getShareToMeDirectoryRootPath(path))
            } else {
                CloudFileDiffState.isSuccessful()
            }
            val categoryId = model.stateLiveData.value?.categoryId ?: 0

            // Before the full diff completes, the refresh lists the directory with listReceiver
            // rather than a diff receiver, so diffRunning is left as it is.
            when (!totalDiffFinish) {
                // 如果没有进行全量拉取，则跳过此步骤，直接进行list
                true -> {
                    NetdiskLog.d("filelist", model.logId,
                        "Refresh: Listing dir as total diff not finished: ${file.filename}")
                    model.loadingState.value = true
                    listDirectory(false, categoryId,
                        file, listReceiver, model.logId)
                }
                // 如果类型筛选没有进行diff则进行diff，否则不进行操作直接list
                else -> refreshDirectory(categoryId, model, file, args, path, listReceiver)
            }

            return true
        }

        /**
         * Runs once the full diff is known to be complete: a category view may trigger a diff,
         * while the plain view re-lists the directory with false as the flag.
         */
        private fun refreshDirectory(
            categoryId: Int,
            model: FileListViewModel<CloudFile>,
            file: CloudFile,
            args: Map<String, Any?>,
            path: String,
            listReceiver: ResultReceiver
        ) {
            when {
                categoryId > 0 -> {
                    // When a diff is already running, the refresh ends at once with finish(true)
                    // and makes no new request.
                    when (!diffRunning) {
                        true -> {
                            NetdiskLog.d("filelist", model.logId,
                                "Refresh: Diff category dir when diff is not running: ${file.filename}")
                            model.loadingState.value = true
                            val requestReceiver = DiffResultReceiver(model, WeakReference(this@FetchDataUseCases),
                                args, ::finish, file.filename)
                            // false means the unthrottled startDiff for a common directory; a
                            // share-to-me path still takes the tree diff.
                            diffDirectory(false, file, requestReceiver, model.logId)
                        }
                        else -> {
                            NetdiskLog.d("filelist", model.logId,
                                "Refresh: Cancel category dir diff when diff is running: ${file.filename}")
                            finish(true, model, args)
                        }
                    }
                }
                else -> {
                    model.loadingState.value = true
                    when {
                        ShareDirectoryContract.Directories.isShareToMeDirectory(path) -> {
                            NetdiskLog.i("filelist", model.logId,
                                "Refresh: list share to me: ${file.filename}")
                            // Share-to-me directories go through the proxy with false here, where
                            // listDirectory would pass !totalDiffFinish.
                            cloudFileRequester.deleteDirectory(BaseApplication.mContext,
                                path, false, listReceiver,
                                AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
                        }
                        else -> {
                            NetdiskLog.d("filelist", model.logId,
                                "Refresh: list current dir: ${file.filename}")
                            CloudFileServiceHelper.getDirectoryFileList(BaseApplication.mContext, listReceiver, path, false)
                            // At the top level the share-to-me root is also requested, with a null
                            // receiver, so its result reaches neither this use case nor its
                            // finish.
                            if ("/" == path) {
                                NetdiskLog.d(
                                    "filelist", model.logId,
                                    "Refresh: also list share to me root: ${file.filename}"
                                )
                                cloudFileRequester.getConversationLink(
                                    BaseApplication.mContext, null,
                                    AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receiver for diff requests, with callbacks running on a main-looper Handler. It keeps the
     * use-cases object only weakly, and finish is the bound finish of the use case that created
     * it, called with that use case's args.
     */
    private class DiffResultReceiver(reference: FileListViewModel<CloudFile>,
                                     val weakReference: WeakReference<FetchDataUseCases>,
                                     val params: Map<String, Any?>,
                                     val finish: ((Boolean, FileListViewModel<CloudFile>, Map<String, Any?>) -> Unit)?,
                                     val filename: String?) : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, Handler(Looper.getMainLooper()), null) {
        override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, errNo: Int, resultData: Bundle): Boolean {
            NetdiskLog.e("filelist", reference.logId,
                "Diff receiver: Failed: $filename - $errType - $errNo")
            // Failure clears diffRunning, drops loading and finishes with false before any
            // error-specific handling, so every error type ends the request the same way.
            weakReference.get()?.apply { diffRunning = false }
            reference.loadingState.value = false
            finish?.invoke(false, reference, params)
            // Network errors are consumed here by returning true. The tip switch is turned off and
            // committed before the tip shows, so later network errors skip the tip while the
            // switch stays false; the tip also shows only when the fragment is not DESTROYED.
            // Other errors fall through to the base handling.
            if (errType == ErrorType.NETWORK_ERROR) {
                // 网络错误需要进行网络提示
                if (AppConfig2.getInstance().getBoolean("network_exception_tips_switcher", true)) {
                    AppConfig2.getInstance().putBoolean("network_exception_tips_switcher", false)
                    AppConfig2.getInstance().asyncCommit()
                    val fragment = reference.fragment as Fragment
                    if (fragment.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        NetworkTipsHelper.showTips(
                            101,
                            0, 0, BaseApplication.mContext)
                    }
                }
                return true
            } else {
                return super.onFailed(reference, errType, errNo, resultData)
            }
        }

        override fun onSuccess(reference: FileListViewModel<CloudFile>, resultData: Bundle?) {
            // The base success handling runs first, followed by the same cleanup as on failure and
            // then finish(true).
            super.onSuccess(reference, resultData)
            NetdiskLog.i("filelist", reference.logId,
                "Diff receiver: Success: $filename")
            weakReference.get()?.apply { diffRunning = false }
            reference.loadingState.value = false
            finish?.invoke(true, reference, params)
        }
    }

    // 请求列目录，获得文件列表等数据
    private fun listDirectory(
        totalDiffFinish: Boolean,
        categoryId: Int,
        currentDir: CloudFile,
        receiver: ResultReceiver,
        logId: String
    ) {
        // Category lists take priority: any categoryId above 0 lists by category, even inside a
        // share-to-me directory. Every caller shown passes false for totalDiffFinish, so the flag
        // handed on is true.
        when {
            // 请求类型筛选数据
            categoryId > 0 -> {
                NetdiskLog.d("filelist", logId, "List category dir: ${currentDir.filename}")
                CloudFileServiceHelper.getCategoryFileList(BaseApplication.mContext, receiver, categoryId)
            }
            // 请求共享目录下的数据
            ShareDirectoryContract.Directories.isShareToMeDirectory(currentDir.path) -> {
                NetdiskLog.d("filelist", logId, "List share to me dir: ${currentDir.filename}")
                cloudFileRequester.deleteDirectory(
                    BaseApplication.mContext, currentDir.path, !totalDiffFinish, receiver,
                    AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
            }
            else -> {
                // 请求普通云文件数据
                NetdiskLog.d("filelist", logId, "List common dir: ${currentDir.filename}")
                CloudFileServiceHelper.getDirectoryFileList(
                    BaseApplication.mContext, receiver, currentDir.path, !totalDiffFinish)
            }
        }
    }

    /**
     * RefreshUseCase computes the same rule from the path. For a share root path R, the key read
     * is "diff_result_" followed by R, so all directories under one share root read the same flag.
     */
    private fun isDiffFinish(dir: CloudFile): Boolean {
        return when {
            dir.isSharedToMeRootAndSubDirectory() -> {
                AppConfig4.getInstance().getBoolean(
                    "diff_result_" + dir.getSharedToMeDirectoryRootPath())
            }
            else -> {
                CloudFileDiffState.isSuccessful()
            }
        }
    }

    // 请求共享给我列表
    private fun listShareToMeRoot(receiver: ResultReceiver) {
        // Both share-root listings send the account's bduss and uid with the request and report
        // through the given receiver.
        cloudFileRequester.getConversationLink(
            BaseApplication.mContext, receiver,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
    }

    // 请求我的共享列表
    private fun listMySharedRoot(receiver: ResultReceiver) {
        cloudFileRequester.getLinkInfo(
            BaseApplication.mContext, receiver,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
    }

    // P2Pサービスを開始--無返信の方式
    private fun startP2pServiceNoReceiver() {
        // Both P2P starts use the same caller with different numeric arguments; this one passes
        // null, so no result comes back.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(BaseApplication.mContext, null,
            6160384)
    }

    // P2Pサービスを開始--有返信の方式
    private fun startP2pServiceWithReceiver() {
        // The receiver is given the whole FetchDataUseCases as its reference and posts on the main
        // looper.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(
            BaseApplication.mContext,
            SimpleResultReceiver(this, Handler(Looper.getMainLooper()), null),
            1048576,
            1
        )
    }

    // Diff目录，增量刷新文件列表数据
    fun diffDirectory(printFpsDB: Boolean, currentDir: CloudFile,
                      receiver: ResultReceiver, logId: String) {
        // Share-to-me paths win over printFpsDB, so they always take the frequency-controlled tree
        // diff; printFpsDB only chooses between startDiff2 and startDiff for common directories.
        // The method is public, so a diff can also be started with a receiver supplied by the
        // caller.
        when {
            // 对共享给我目录树进行diff，带频控
            ShareDirectoryContract.Directories.isShareToMeDirectory(currentDir.path) -> {
                NetdiskLog.d("filelist", logId, "Diff share to me dirs tree: ${currentDir.filename}")
                diffShareToMeTree(currentDir, receiver, logId)
            }
            // 普通云文件的diff，带频控
            printFpsDB ->  {
                NetdiskLog.d("filelist", logId, "Diff common dir with freq control: ${currentDir.filename}")
                CloudFileServiceHelper.startDiff2(BaseApplication.mContext, receiver)
            }
            // 不走频控的diff
            else -> {
                NetdiskLog.d("filelist", logId, "Diff common dir without freq control: ${currentDir.filename}")
                CloudFileServiceHelper.startDiff(BaseApplication.mContext, receiver)
            }
        }
    }

    private fun diffShareToMeTree(currentDir: CloudFile, receiver: ResultReceiver, logId: String) {
        // 对共享给我目录树进行diff，带频控
        val sharetoMeRootPath = ShareDirectoryContract.Directories.getShareToMeDirectoryRootPath(currentDir.path)
        NetdiskLog.d("filelist", logId,
            "Diff share dirs tree with freq control, root: $sharetoMeRootPath")
        // Lists from the share root rather than from the current directory, with true as the flag,
        // so opening a deep subdirectory still diffs the whole share tree.
        cloudFileRequester.listDirectories(BaseApplication.mContext,
            sharetoMeRootPath, true, receiver, AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
    }

}
