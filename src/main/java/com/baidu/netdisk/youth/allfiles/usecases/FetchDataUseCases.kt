/*
 * Loads cloud-file list data for a file-list view model. For the current directory it picks one
 * request: list the shared-to-me root, list my-shared root, list a directory or category directly,
 * or diff a directory tree. Three inner use cases (list data, total diff, refresh) share the
 * private request helpers, one cloudFileRequester and the diffRunning flag. Each one reads
 * currentDir from viewModel.fileListState, calls finish(false) and returns false when it is null,
 * and otherwise starts an async request. Results come back on the main looper through
 * GetDirectoryResultReceiver or DiffResultReceiver, which call the use case's finish.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkErrorTips
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract.Directories
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.SimpleResultReceiver
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.lang.ref.WeakReference

@Tag("FetchDataUseCases")
class FetchDataUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    /**
     * These are inner-class instances, so all three reach this object's helpers and the same
     * diffRunning field instead of separate copies.
     */
    val listDataUseCase = ListDataUseCase()
    val totalDiffUseCase = TotalDiffUseCase()
    val refreshUseCase = RefreshUseCase()

    /**
     * One proxy serves every share-directory request here: the conversation link, link info, the
     * deleteDirectory listing and the tree listing.
     */
    private val cloudFileRequester: ShareDirectoryServiceProxy =
        ShareDirectoryServiceProxy()

    /**
     * Only TotalDiffUseCase sets this to true. DiffResultReceiver clears it on success or failure.
     * RefreshUseCase reads it for category directories to skip starting a second diff while one is
     * in progress.
     */
    var diffRunning = false

    /**
     * A directory inside a shared-to-me tree has its own stored flag, keyed "diff_result_" plus
     * its root path, so a root R reads key "diff_result_R". Any other directory uses the global
     * CloudFileDiffState.
     */
    private fun isDiffFinish(dir: CloudFile) = if (dir.isSharedToMeRootAndSubDirectory()) {
        AppConfig4.getInstance()
            .getBoolean("diff_result_" + dir.sharedToMeDirectoryRootPath)
    } else {
        CloudFileDiffState.isSuccessful()
    }

    private fun listShareToMe(receiver: ResultReceiver) {
        // Sends the current account's bduss and uid, and results are delivered to the given
        // receiver.
        cloudFileRequester.getConversationLink(
            BaseApplication.mContext, receiver,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid
        )
    }

    private fun listMySharedRoot(receiver: ResultReceiver) {
        // Same account arguments as listShareToMe, but it requests link info for the my-shared
        // root.
        cloudFileRequester.getLinkInfo(
            BaseApplication.mContext,
            receiver,
            AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid
        )
    }

    /**
     * The diff flag is forwarded negated. Both callers in this class reach here with false, so
     * true is passed to the share and directory list calls.
     */
    private fun listDirOnDiff(
        isDiffFinish: Boolean, fileCategory: Int, dir: CloudFile,
        receiver: ResultReceiver, rid: String
    ) {
        val path = dir.path
        // Branch order matters: a positive category wins over the path, so a category view lists
        // by category even for a shared-to-me path. A shared-to-me path wins over the common
        // listing.
        when {
            fileCategory > 0 -> {
                NetdiskLog.info(
                    "filelist", rid,
                    "List category dir: ${dir.filename}"
                )
                CloudFileServiceHelper.getCategoryFileList(
                    BaseApplication.mContext, receiver, fileCategory
                )
            }
            Directories.isSharedToMeDirectory(path) -> {
                NetdiskLog.info("filelist", rid, "List share to me dir: ${dir.filename}")
                cloudFileRequester.deleteDirectory(
                    BaseApplication.mContext, path,
                    !isDiffFinish, receiver,
                    AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid
                )
            }
            else -> {
                NetdiskLog.info(
                    "filelist", rid,
                    "List common dir: ${dir.filename}"
                )
                CloudFileServiceHelper.getDirectoryFileList(
                    BaseApplication.mContext, receiver, path, !isDiffFinish
                )
            }
        }
    }

    private fun startMySharedRootSync() {
        // With a null receiver the outcome of this sync is not observed here.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(
            BaseApplication.mContext,
            null,
            6160384
        )
    }

    private fun listRootSync() {
        // The receiver is bound to the main looper, so any callback runs on the UI thread.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(
            BaseApplication.mContext,
            SimpleResultReceiver(this, Handler(Looper.getMainLooper()), null),
            1048576,
            1
        )
    }

    /**
     * A shared-to-me path always diffs the whole shared tree and ignores isFrequencyControlled.
     * Other paths use startDiff2 when the flag is true and startDiff when it is false, as the log
     * texts label them.
     */
    fun diffDirTree(
        isFrequencyControlled: Boolean, currentDir: CloudFile,
        receiver: ResultReceiver, logId: String
    ) {
        when {
            Directories.isSharedToMeDirectory(currentDir.path) -> {
                NetdiskLog.info("filelist", logId, "Diff share to me dirs tree: ${currentDir.filename}")
                diffShareDirsTree(currentDir, receiver, logId)
            }
            isFrequencyControlled -> {
                NetdiskLog.info(
                    "filelist",
                    logId, "Diff common dir with freq control: ${currentDir.filename}"
                )
                CloudFileServiceHelper.startDiff2(BaseApplication.mContext, receiver)
            }
            else -> {
                NetdiskLog.info(
                    "filelist",
                    logId, "Diff common dir without freq control: ${currentDir.filename}"
                )
                CloudFileServiceHelper.startDiff(BaseApplication.mContext, receiver)
            }
        }
    }

    private fun diffShareDirsTree(
        currentDir: CloudFile, receiver: ResultReceiver, rid: String
    ) {
        // The diff always lists from the shared tree's root, not from currentDir. RefreshUseCase
        // checks its diff flag with this same root.
        val rootDir = Directories.getSharedToMeDirectoryRootPath(currentDir.path)
        NetdiskLog.info(
            "filelist", rid, "Diff share dirs tree with freq control, root: $rootDir"
        )
        // The true argument and the receiver are passed straight through. The outcome reaches the
        // caller's receiver.
        cloudFileRequester.listDirectories(
            BaseApplication.mContext,
            rootDir,
            true,
            receiver,
            AccountUtils.getInstance().bduss,
            AccountUtils.getInstance().uid
        )
    }

    /**
     * Serves a normal list request. Both receivers are built up front, but only one of them is
     * handed to the chosen request.
     */
    inner class ListDataUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {

        override fun requestListData(
            viewModel: FileListViewModel<CloudFile>,
            params: Map<String, Any?>
        ): Boolean {
            val currentDir = viewModel.fileListState.value?.currentDir
            if (currentDir == null) {
                finish(false, viewModel, params)
                return false
            }
            // The two root-listing branches below ignore this value. Only the last two branches
            // depend on it.
            val isDiffFinish = isDiffFinish(currentDir)
            val getDirReceiver =
                GetDirectoryResultReceiver(
                    viewModel, params,
                    ::finish, currentDir.filename
                )
            val diffReceiver =
                DiffResultReceiver(
                    viewModel, WeakReference(this@FetchDataUseCases), params,
                    ::finish, currentDir.filename
                )

            when {
                // The two share-root checks come first, so those roots are always listed directly
                // and never diffed.
                currentDir.isSharedToMeRootListDirectory() -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "RequestListData: Listing share to me root: ${currentDir.filename}"
                    )
                    listShareToMe(getDirReceiver)
                }
                currentDir.isMySharedRootListDirectory() -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "RequestListData: Listing my share root: ${currentDir.filename}"
                    )
                    listMySharedRoot(getDirReceiver)
                }
                // While diff data is incomplete, the directory is listed directly. The diff
                // receiver still gets the result and clears loading when it arrives.
                !isDiffFinish -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "RequestListData: Listing dir as total diff not finished: ${currentDir.filename}"
                    )
                    // A missing state or category falls back to 0, which makes listDirOnDiff skip
                    // the category branch.
                    val fileCategory = viewModel.fileListState.value?.category ?: 0
                    listDirOnDiff(
                        isDiffFinish, fileCategory, currentDir, diffReceiver, viewModel.logId
                    )
                }
                else -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "RequestListData: Running dir diff with freq control as total diff finished: ${currentDir.filename}"
                    )
                    // When the diff has finished, a frequency-controlled tree diff refreshes the
                    // directory instead of a direct listing.
                    diffDirTree(
                        true, currentDir, diffReceiver, viewModel.logId
                    )
                }
            }
            // Finishes the request after 5 seconds even if no result has arrived yet
            Handler(Looper.getMainLooper()).postDelayed({
                finish(false, viewModel, params)
            }, 5000L)
            // True means a request was started; the outcome comes later through the receiver or
            // the delayed finish.
            return true
        }
    }

    /**
     * Runs a full diff and then, if the global diff state reports success, starts follow-up tasks.
     */
    inner class TotalDiffUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {

        override fun requestListData(
            viewModel: FileListViewModel<CloudFile>,
            params: Map<String, Any?>
        ): Boolean {
            val currentDir = viewModel.fileListState.value?.currentDir
            if (currentDir == null) {
                finish(false, viewModel, params)
                return false
            }
            // Set before the request starts so that a refresh issued meanwhile sees a diff in
            // progress. It is cleared only through DiffResultReceiver.
            diffRunning = true
            val diffReceiver =
                DiffResultReceiver(
                    viewModel, WeakReference(this@FetchDataUseCases), params,
                    ::finish, currentDir.filename
                )
            when {
                // Shared-to-me directories diff their whole shared tree, as in diffDirTree.
                Directories.isSharedToMeDirectory(currentDir.path) -> {
                    NetdiskLog.info("filelist", viewModel.logId, "Total diff on share to me dirs tree: ${currentDir.fileName}")
                    diffShareDirsTree(currentDir, diffReceiver, viewModel.logId)
                }
                else -> {
                    NetdiskLog.info("filelist", viewModel.logId, "Total diff with freq control")
                    // A set upload flag forces one diff without frequency control. This path never
                    // has a shared-to-me directory, so diffDirTree calls startDiff. The flag is
                    // then cleared, so the next total diff goes back to startDiff2.
                    if (AppConfig4.getInstance().getBoolean(
                            "key_upload_success_refresh_filelist"
                        )
                    ) {
                        diffDirTree(false, currentDir, diffReceiver, viewModel.logId)
                        AppConfig4.getInstance().putBoolean(
                            "key_upload_success_refresh_filelist", false
                        )
                    } else {
                        CloudFileServiceHelper.startDiff2(
                            BaseApplication.mContext,
                            diffReceiver
                        )
                    }
                }
            }

            // This is checked right after the diff is started, not in its receiver, so it reads
            // the diff state as stored at that moment.
            if (CloudFileDiffState.isSuccessful()) {
                CloudFileServiceHelper.triggerTask7(BaseApplication.mContext, null)
                BaseCloudFileServiceHelper.startCreateTaskOnce(BaseApplication.mContext, null)
                "Total cloud file diff is finished, start check sort name".d()
                CloudFileServiceHelper.generateFileSortName(BaseApplication.mContext)
            } else {
                "Total cloud file diff not finished, ignore check sort name".d()
            }

            // No finish call here; completion is reported by DiffResultReceiver.
            return true
        }
    }

    /**
     * Handles a user refresh. It clears loaded data first, then lists or diffs the current
     * directory.
     */
    inner class RefreshUseCase : AsyncUseCase<FileListViewModel<CloudFile>>() {

        override fun requestListData(
            viewModel: FileListViewModel<CloudFile>,
            params: Map<String, Any?>
        ): Boolean {
            val currentDir = viewModel.fileListState.value?.currentDir
            if (currentDir == null) {
                finish(false, viewModel, params)
                return false
            }
            // The reset happens before any branch, so even the early-returning root listings start
            // from an empty loader.
            viewModel.dataLoader.reset()

            val currentPath = currentDir.path
            val getDirReceiver =
                GetDirectoryResultReceiver(
                    viewModel, params,
                    ::finish, currentDir.filename
                )
            // The two share roots are listed and return at once, skipping the diff check. For "/",
            // the root and my-shared syncs start and the method continues into the normal refresh.
            when {
                Directories.isSharedToMeRootDirectory(currentPath) -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "Refresh: Listing share to me root: ${currentDir.filename}"
                    )
                    listShareToMe(getDirReceiver)
                    return true
                }
                Directories.isMySharedRootDirectory(currentPath) -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "Refresh: Listing my share root: ${currentDir.filename}"
                    )
                    listMySharedRoot(getDirReceiver)
                    return true
                }
                currentPath == "/" -> {
                    listRootSync()
                    startMySharedRootSync()
                }
            }

            // Keyed on the share root path that diffShareDirsTree diffs and flags.
            val isDiffFinish = if (Directories.isSharedToMeDirectory(currentPath)) {
                AppConfig4.getInstance().getBoolean(
                    "diff_result_" + Directories.getSharedToMeDirectoryRootPath(currentPath))
            } else {
                CloudFileDiffState.isSuccessful()
            }
            // As in ListDataUseCase, a missing category means 0, which gives a non-category
            // refresh.
            val fileCategory = viewModel.fileListState.value?.category ?: 0

            when {
                // Unlike ListDataUseCase, this direct listing reports to
                // GetDirectoryResultReceiver, not to the diff receiver.
                !isDiffFinish -> {
                    NetdiskLog.info(
                        "filelist", viewModel.logId,
                        "Refresh: Listing dir as total diff not finished: ${currentDir.filename}"
                    )
                    // loading is set here, before the request; nothing in this method clears it.
                    viewModel.loading.value = true
                    listDirOnDiff(
                        false, fileCategory, currentDir,
                        getDirReceiver, viewModel.logId
                    )
                }
                else -> {
                    refreshCurrentDir(
                        fileCategory, viewModel, currentDir, params, currentPath, getDirReceiver
                    )
                }
            }
            return true
        }

        /**
         * Runs only when the relevant diff has finished. Category views are refreshed by a fresh
         * diff, and other views by a direct listing with the diff flag false.
         */
        private fun refreshCurrentDir(
            fileCategory: Int, viewModel: FileListViewModel<CloudFile>,
            currentDir: CloudFile, params: Map<String, Any?>,
            currentPath: String,
            getDirReceiver: GetDirectoryResultReceiver
        ) {
            when {
                fileCategory > 0 -> {
                    // While a total diff is running, no second diff starts and the request
                    // finishes at once as successful.
                    if (!diffRunning) {
                        NetdiskLog.info(
                            "filelist", viewModel.logId,
                            "Refresh: Diff category dir when diff is not running: ${currentDir.filename}"
                        )
                        viewModel.loading.value = true
                        val diffReceiver =
                            DiffResultReceiver(
                                viewModel, WeakReference(this@FetchDataUseCases), params,
                                ::finish, currentDir.filename
                            )
                        // false selects startDiff for common paths, and a shared-to-me path still
                        // diffs its whole tree.
                        diffDirTree(false, currentDir, diffReceiver, viewModel.logId)
                    } else {
                        NetdiskLog.info(
                            "filelist", viewModel.logId,
                            "Refresh: Cancel category dir diff when diff is running: ${currentDir.filename}"
                        )
                        finish(true, viewModel, params)
                    }
                }
                else -> {
                    viewModel.loading.value = true
                    if (Directories.isSharedToMeDirectory(currentPath)) {
                        NetdiskLog.trace(
                            "filelist",
                            viewModel.logId,
                            "Refresh: list share to me: ${currentDir.filename}"
                        )
                        // Unlike the listDirOnDiff path, false is passed here because the shared
                        // tree's diff is already marked finished.
                        cloudFileRequester.deleteDirectory(
                            BaseApplication.mContext, currentPath, false,
                            getDirReceiver,
                            AccountUtils.getInstance().bduss,
                            AccountUtils.getInstance().uid
                        )
                    } else {
                        NetdiskLog.info(
                            "filelist", viewModel.logId,
                            "Refresh: list current dir: ${currentDir.filename}"
                        )
                        CloudFileServiceHelper.getDirectoryFileList(
                            BaseApplication.mContext, getDirReceiver, currentPath,
                            false
                        )
                        // At the root, the shared-to-me root is also refreshed, but with a null
                        // receiver its result does not reach this view model.
                        if (currentPath == "/") {
                            NetdiskLog.info(
                                "filelist", viewModel.logId,
                                "Refresh: also list share to me root: ${currentDir.filename}"
                            )
                            cloudFileRequester.getConversationLink(
                                BaseApplication.mContext, null,
                                AccountUtils.getInstance().bduss,
                                AccountUtils.getInstance().uid
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports diff outcomes for the view model. It reaches the use cases only through a
     * WeakReference, so a pending receiver does not keep them reachable, and diffRunning is
     * cleared only while they still exist.
     */
    private class DiffResultReceiver(
        reference: FileListViewModel<CloudFile>,
        val weakReference: WeakReference<FetchDataUseCases>,
        val params: Map<String, Any?>,
        val finish: ((
            success: Boolean, viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>
        ) -> Unit)?,
        val filename: String?
    ) : BaseResultReceiver<FileListViewModel<CloudFile>>(
        reference, Handler(Looper.getMainLooper()), null
    ) {

        /**
         * diffRunning and loading are cleared before finish runs, so finish callers see the idle
         * state.
         */
        override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
            super.onSuccess(reference, bundle)
            NetdiskLog.trace(
                "filelist", reference.logId,
                "Diff receiver: Success: $filename"
            )
            weakReference.get()?.diffRunning = false
            reference.loading.value = false
            finish?.invoke(true, reference, params)
        }

        /**
         * Clears the same state as onSuccess and reports failure. For network errors it also shows
         * a tip at most once, then handles the error itself.
         */
        override fun onFailed(
            reference: FileListViewModel<CloudFile>,
            errType: ErrorType,
            statusCode: Int,
            resultData: Bundle
        ): Boolean {
            NetdiskLog.error(
                "filelist", reference.logId,
                "Diff receiver: Failed: $filename - $errType - $statusCode"
            )
            weakReference.get()?.diffRunning = false
            reference.loading.value = false
            finish?.invoke(false, reference, params)

            if (errType == ErrorType.NETWORK_ERROR) {
                // The switch defaults to true, so the first network failure shows the tip and
                // turns it off. Later network failures return true with no tip.
                if (AppConfig2.getInstance()
                    .getBoolean("network_exception_tips_switcher", true)
                ) {
                    AppConfig2.getInstance().putBoolean(
                        "network_exception_tips_switcher", false
                    )
                    // The switch is committed before the lifecycle check, so it stays off even if
                    // the fragment is already destroyed and no tip is shown.
                    AppConfig2.getInstance().asyncCommit()
                    (reference.lifecycleOwner as Fragment).lifecycle.let {
                        // A destroyed fragment gets no tip, but the error still counts as handled.
                        if (it.currentState == Lifecycle.State.DESTROYED) {
                            return true
                        }
                        NetworkErrorTips.show(
                            101, 0, 0,
                            BaseApplication.mContext
                        )
                    }
                }
                // Network errors return here without calling super.onFailed; any other error type
                // goes to super.onFailed.
                return true
            }
            return super.onFailed(reference, errType, statusCode, resultData)
        }
    }
}
