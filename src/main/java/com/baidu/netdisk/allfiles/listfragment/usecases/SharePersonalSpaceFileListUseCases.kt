/*
 * Runs a one-shot flow that copies cloud files, passed in the view model's arguments, into the
 * 我的分享 folder of the enterprise space. It then opens that folder with those files selected and
 * shows a share board. canStartUseCase gates the flow, clears the trigger flag, shows a loading
 * dialog and starts the copy. From there, ImportReceiver's success callback chains a metadata
 * query of the folder, navigation, a metadata query of the copied files, selection in edit mode
 * and the share board. The view model, the pending files and the dialog are kept in fields so
 * these asynchronous callbacks can reach them. A failed copy or an empty metadata result shows a
 * toast and closes the dialog.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile
import com.baidu.netdisk.component.filesystem.caller.GetFileMetaCallback
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.util.LoadingDialogHelper
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

@Tag("SharePersonalSpaceFileListUseCases")
class SharePersonalSpaceFileListUseCases : FileListUseCase<FileListViewModel<CloudFile>>() {

    /**
     * Stored so callbacks arriving after canStartUseCase can navigate, select items and read the
     * cursor; stays null until every check passes.
     */
    private var viewModel: FileListViewModel<CloudFile>? = null

    /**
     * Filled from the "file_list" argument before the checks run, so hasPendingImportData can test
     * it; later used for copy parameters and lookup paths.
     */
    private var pendingFiles: ArrayList<CloudFile>? = null

    /**
     * Result receiver handed to the copy request; its callbacks drive the rest of the flow.
     */
    private val importReceiver: ImportReceiver = ImportReceiver(this, Handler(), null)

    private var loadingDialog: LoadingDialogHelper? = null

    /**
     * Order matters: the argument is read first, the flag is cleared only after all checks pass,
     * and the view model and dialog are stored before startImportTask so callbacks find them.
     */
    override fun canStartUseCase(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        pendingFiles = readFileListArgument(viewModel)
        if (!canRunUseCase(viewModel)) {
            return false
        }
        markUseCaseTriggered()
        this.viewModel = viewModel
        loadingDialog = LoadingDialogHelper(viewModel.activity)
        loadingDialog?.showLoading(R.string.import_file_to_enterprise_space)
        startImportTask()
        return true
    }

    // 运行环境检测
    private fun canRunUseCase(viewModel: FileListViewModel<CloudFile>): Boolean {
        // The first failing check decides, so outside enterprise space the cursor and flag are
        // never inspected.
        return when {
            !isEnterpriseSpace() -> {
                e("运行环境检测 -> 非企业空间,不执行UseCase")
                false
            }
            !hasCursorData(viewModel) -> {
                e("运行环境检测 -> 个人Tab文件列表的Cursor为空,不执行UseCase")
                false
            }
            !canTrigger() -> {
                e("运行环境检测 -> 已经触发过一次,不执行UseCase")
                false
            }
            !hasPendingImportData() -> {
                e("运行环境检测 -> 未获取到待导入数据,不执行UseCase")
                false
            }
            else -> {
                d("运行环境检测 -> 检测环境正常，继续执行UseCase")
                true
            }
        }
    }

    private fun isEnterpriseSpace(): Boolean {
        return EnterpriseSpaceUtils.isEnterpriseSpace()
    }

    private fun hasCursorData(viewModel: FileListViewModel<CloudFile>): Boolean {
        // Only tests that a cursor has been posted; a cursor with zero rows still passes.
        return viewModel.cursorLiveData.value != null
    }

    private fun canTrigger(): Boolean {
        // A missing key counts as false, so the flow runs only after true has been stored under
        // "share_file_list".
        return AppConfig4.getInstance().getBoolean("share_file_list", false)
    }

    private fun hasPendingImportData(): Boolean {
        return pendingFiles != null
    }

    private fun readFileListArgument(viewModel: FileListViewModel<CloudFile>): ArrayList<CloudFile>? {
        val arguments = viewModel.arguments
        // Null when there are no arguments or the key is absent, which makes hasPendingImportData
        // fail.
        return arguments?.getParcelableArrayList("file_list")
    }

    // 标记位 -> 记录UseCase已触发，再次触发时会进行拦截
    private fun markUseCaseTriggered() {
        // Writing false makes canTrigger fail next time, so each stored true allows one run.
        AppConfig4.getInstance().putBoolean("share_file_list", false)
        d("标记位 -> 记录UseCase已触发，再次触发时会进行拦截")
    }

    // 2.1 请求 -> 导入（将入站文件，导入到企业空间【我的分享】目录下）
    private fun startImportTask() {
        val cloudFile = CloudFile(EnterpriseSpaceUtils.getRootPath() + "我的分享/")
        val paramsList = ArrayList<MoveCopyFile>()
        // Each pending file becomes one MoveCopyFile carrying its path, name, directory flag and
        // the fixed "newcopy" mode; a null list sends an empty request.
        pendingFiles?.forEach { item ->
            paramsList.add(MoveCopyFile(item.path, item.fileName, "newcopy", item.isDirectory))
        }
        d("发起请求：import")
        // The copy result arrives later through importReceiver; a missing enterprise cid is sent
        // as an empty string.
        CloudFileServiceHelper.moveFilesInSpace(BaseApplication.mContext, importReceiver, ArrayList(paramsList),
                cloudFile.path, cloudFile.filePath, EnterpriseConfig.getCid() ?: "",
                2)
    }

    inner class ImportReceiver(
            reference: SharePersonalSpaceFileListUseCases,
            handler: Handler,
            receiverCallback: ReceiverCallback?
    ) :
            BaseResultReceiver<SharePersonalSpaceFileListUseCases>(reference, handler, receiverCallback) {

        override fun onFailed(
                reference: SharePersonalSpaceFileListUseCases,
                errType: ErrorType,
                errno: Int,
                resultData: Bundle
        ): Boolean {
            d("请求回调 -> 导入失败了 errno -> $errno")
            showImportFailure()
            // Returning true reports the failure as handled after the toast.
            return true
        }

        /**
         * 2.2 请求成功回调 -> 查询【我的分享】目录信息
         */
        override fun onSuccess(reference: SharePersonalSpaceFileListUseCases, resultData: Bundle?) {
            d("请求回调 -> 导入成功了 resultData -> $resultData")
            // The next step starts only after a successful copy; the statistics event is logged
            // once the query is sent.
            queryShareFolderMeta()
            UBCStatistics.onEventStatistics("4726", "share", "display", "personal_share_page", "en_copy", "")
        }

        /**
         * 2.3 导入中回调
         */
        override fun onOperating(reference: SharePersonalSpaceFileListUseCases, resultData: Bundle?) {
            // Only logs; the loading dialog stays up until the success chain ends or a failure
            // occurs.
            d("请求回调 -> 导入中（异步请求，需要配合发送taskQuery请求，进行进度查询）")
        }
    }

    /**
     * 3.1 请求 -> getMetaInfo（查询【我的分享】目录）
     */
    private fun queryShareFolderMeta() {
        d("发送请求：getMetaInfo -> 【我的分享】")
        FileSystemCaller.getFilesMeta(BaseApplication.mContext,
                EnterpriseSpaceUtils.getRootPath() + "我的分享/",
                object : GetFileMetaCallback {
                    override fun onResult(result: Long, data: String?) {
                        // Null or empty data is treated as a failure and ends the flow.
                        if (data.isNullOrEmpty()) {
                            showImportFailure()
                            return
                        }
                        // Navigation is issued before the copied files' metadata is fetched.
                        jumpToSharedFolder(viewModel)
                        fetchSelectedFileMetas()
                    }
                })
    }

    /**
     * 4.1 后台操作 -> 跳转文件夹
     */
    private fun jumpToSharedFolder(viewModel: FileListViewModel<CloudFile>?) {
        d("后台操作 -> 跳转文件夹（我的分享）")
        val file = CloudFile(EnterpriseSpaceUtils.getRootPath() + "我的分享")
        // 跳转【我的分享】目录时，读取之前的滑动距离
        val scrollStatus = viewModel?.scrollTo?.value ?: Pair(0, 0)
        viewModel?.openDirectory(file, scrollStatus)
    }

    /**
     * 4.2 请求 -> getMetaInfo（查询【我的分享】目录下的指定文件列表，用于发起弹窗分享）
     */
    private fun fetchSelectedFileMetas() {
        d("发送请求：getMetaInfo -> 【我的分享】的文件列表")
        FileSystemCaller.getFilesMeta(BaseApplication.mContext,
                buildSharePaths(),
                object : GetFileMetaCallback {

                    override fun onResult(result: Long, data: String?) {
                        if (data.isNullOrEmpty()) {
                            showImportFailure()
                            return
                        }
                        // Edit mode starts first so the selections apply; the share board then
                        // uses the same path keys.
                        enterEditMode(viewModel)
                        showShareBoard(viewModel)
                    }
                })
    }

    /**
     * 4.3 后台操作 -> 进入编辑态
     */
    private fun enterEditMode(viewModel: FileListViewModel<CloudFile>?) {
        d("后台操作 -> 进入编辑态")
        viewModel?.let {
            it.startEditMode()
            // For a pending path "/a.txt" the key is the root followed by "我的分享/a.txt"; matching
            // rows return their positions.
            val positions = getPositionsByPath(buildPositionKeys())
            // Positions come back as strings and are parsed back to Int here.
            positions.forEach { item: String -> viewModel.selectItem(item.toInt()) }
        }
    }

    /**
     * 4.4 弹窗 -> 选择需要分享的文件
     */
    private fun showShareBoard(viewModel: FileListViewModel<CloudFile>?) {
        viewModel?.let {
            // Without an activity, no board is shown and the loading dialog stays open.
            val activity = it.activity ?: return@let
            ShareSelectionFunction(activity, 0)
                    .shareSelectedFiles(getCloudFilesByPath(buildPositionKeys()), ArrayList<String>())
            dismissLoading()
            UBCStatistics.onEventStatistics("4726", "share", "display", "personal_share_page", "en_shareboard", "")
        }
    }

    /**
     * One query path per pending file, in order: root + "我的分享/" + original path.
     */
    private fun buildSharePaths(): ArrayList<String> {
        val paramsList = ArrayList<String>()
        pendingFiles?.forEach { item -> paramsList.add(EnterpriseSpaceUtils.getRootPath() + "我的分享/" + item.path) }
        return paramsList
    }

    /**
     * Unlike buildSharePaths, no slash is inserted after the folder name; these strings are
     * compared for equality with cursor row paths.
     */
    private fun buildPositionKeys(): ArrayList<String> {
        val paramsList = ArrayList<String>()
        pendingFiles?.forEach { item -> paramsList.add(EnterpriseSpaceUtils.getRootPath() + "我的分享" + item.path) }
        return paramsList
    }

    private fun getCloudFilesByPath(files: ArrayList<String>): List<CloudFile> {
        // Returns an empty list when no cursor is posted; moveToFirst also serves as the zero-row
        // test.
        val cursor = viewModel?.cursorLiveData?.value ?: return ArrayList()
        return try {
            if (files.isEmpty() || !cursor.moveToFirst()) {
                ArrayList<CloudFile>()
            } else {
                // Rewinds to before the first row so the first moveToNext lands on row 0 and none
                // is skipped.
                cursor.moveToPosition(-1)
                // 逐行遍历cursor，直到moveToNext返回false
                generateSequence { if (cursor.moveToNext()) cursor else null }
                        .filter { files.contains(it.createObject().path) }
                        .map { it.createObject() }
                        .toList()
            }
        } catch (throwable: Throwable) {
            // Any exception while reading rows yields an empty list instead of propagating.
            e(throwable)
            e(throwable.toString())
            emptyList()
        }
    }

    private fun getPositionsByPath(files: ArrayList<String>): List<String> {
        val cursor = viewModel?.cursorLiveData?.value ?: return ArrayList()
        return try {
            if (files.isEmpty() || !cursor.moveToFirst()) {
                ArrayList<String>()
            } else {
                cursor.moveToPosition(-1)
                // 逐行遍历cursor，直到moveToNext返回false
                generateSequence { if (cursor.moveToNext()) cursor else null }
                        .filter { files.contains(it.createObject().path) }
                        .map { it.position.toString() }
                        .toList()
            }
        } catch (throwable: Throwable) {
            e(throwable)
            e(throwable.toString())
            emptyList()
        }
    }

    private fun showImportFailure() {
        // Uses the activity as the toast context and also closes the loading dialog.
        Toast.makeText(viewModel?.activity, R.string.import_file_fail, Toast.LENGTH_SHORT).show()
        loadingDialog?.dismissLoading()
    }

    private fun dismissLoading() {
        // Called only at the end of the success path, after the share board is requested.
        loadingDialog?.dismissLoading()
    }
}
