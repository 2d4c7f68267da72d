/*
 * Binds the empty-list placeholder of a cloud file list. Execute finds the empty view inside the
 * container passed in params, sets the new-folder icon, and wires item clicks and a refresh
 * listener to the view model. Each click handler first logs a statistics event through
 * reportClick. It then starts an upload screen, shows a purchase guide or broadcasts a
 * create-folder request, reading the current directory from listState at click time. Execute
 * returns false and binds nothing when the container, view, list state or its directory is
 * missing.
 */
package com.baidu.netdisk.filelist.usecase

import android.content.Intent
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.LocalFileCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.view.FileListEmptyView
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.localfile.utility.FilterType
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.ubc.UBCStatistics
import com.google.gson.JsonObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 文件列表空页面展示
 */
open class EmptyViewBinder : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // The container must be a RelativeLayout stored under "empty_container"; a missing entry
        // or any other type returns false before any view is touched.
        val emptyContainer = params["empty_container"] as? RelativeLayout ?: return false
        val fileListEmptyView = emptyContainer.findViewById<FileListEmptyView>(R.id.file_list_empty) ?: return false
        val listState = viewModel.listState.value ?: return false
        // The directory captured here is non-null and goes to the refresh listener, while the
        // click handlers re-read the model later and may get null.
        val currentDir = viewModel.listState.value?.model ?: return false

        // 企业空间使用不同的新建文件夹图标
        val uploadFolderIcon = if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            R.drawable.file_add_btn_folder_enterprise
        } else {
            R.drawable.file_add_folder
        }
        // The icon is applied only when the view exposes the upload-folder text view.
        fileListEmptyView.tv_upload_folder?.let {
            fileListEmptyView.setDrawableTop(it, uploadFolderIcon)
        }

        // 按页面类型选择空页面文案和图标
        when (listState.pageIndex) {
            1 -> getVideoEmptyPair()
            2 -> getAudioEmptyPair()
            0 -> getRootEmptyPair(viewModel)
            4 -> getDocEmptyPair()
            5 -> getAppEmptyPair()
            7 -> getBtEmptyPair()
            else -> getOtherEmptyPair()
        }

        // Passes whether the current list is the root directory; a missing state counts as not
        // root.
        fileListEmptyView.setLoadNoDataWithStatistics(viewModel.listState.value?.isRootDir() == true)
        fileListEmptyView.setLoadNoData()
        // Item codes 1 to 4 map to photo, video, file and folder actions; any other code does
        // nothing.
        fileListEmptyView.emptyItemCLick = {
            when (it) {
                1 -> uploadPhotoCallback(viewModel)
                2 -> uploadVideoCallback(viewModel)
                3 -> uploadFileCallback(viewModel)
                4 -> createFolder(viewModel)
            }
        }

        fileListEmptyView.setRefreshListener(RefreshClickListener(viewModel, currentDir))
        // Runs a network check with the application context each time the empty view is bound.
        NetworkChecker(BaseApplication.mContext).checkNetworkAndShowTips()
        return true
    }

    /**
     * Opens the local photo upload screen filtered to images, targeting the directory shown at
     * click time.
     */
    private fun uploadPhotoCallback(viewModel: FileListViewModel<CloudFile>) {
        reportClick(viewModel, "click_photo")

        val currentDir = viewModel.listState.value?.model
        val intent = LocalFileCaller.startUploadLocalPhotoActivity(
            viewModel.activity, currentDir, FilterType.EImage.ordinal)
        viewModel.activity.startActivity(intent)
    }

    private fun uploadVideoCallback(viewModel: FileListViewModel<CloudFile>) {
        reportClick(viewModel, "click_video")
        // A null privilege result counts as no privilege; enterprise space skips the check and
        // goes straight to the video upload screen.
        if (AccountContext.privilegeBackupVideoEnable() != true && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // 没有权限，导购文案
            val jsonObject = JsonObject()
            jsonObject.addProperty("action", 3)
            BusinessGuideCaller.showGuide(viewModel.fragment, 6, R.drawable.ic_video_backup,
                "buyvideo", "", "", jsonObject, null)
        } else {
            // 有权限了，跳转到上传页面
            val currentDir = viewModel.listState.value?.model
            val intent = LocalFileCaller.startUploadLocalPhotoActivity(viewModel.activity, currentDir,
                    FilterType.EVideo.ordinal)
            viewModel.activity.startActivity(intent)
        }
    }

    private fun uploadFileCallback(viewModel: FileListViewModel<CloudFile>) {
        reportClick(viewModel, "click_file")
        // 跳转
        val currentDir = viewModel.listState.value?.model
        // Launches the upload file picker with the current directory and the document filter's
        // ordinal as extras.
        val intent = Intent(viewModel.activity, LocalFileCaller.getUploadFileSelectActivity())
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", currentDir)
        intent.putExtra("com.baidu.netdisk.FITER_TYPE", FilterType.EDocument.ordinal)
        viewModel.activity.startActivity(intent)
    }

    /**
     * Public, unlike the other handlers. It sends a local broadcast carrying the directory, so it
     * takes effect only if a receiver for that action is registered.
     */
    fun createFolder(viewModel: FileListViewModel<CloudFile>) {
        reportClick(viewModel, "click_new_folder")
        val currentDir = viewModel.listState.value?.model
        val createFolderIntent = Intent(ConstantApiFacade.getMyNetDiskActivityActionCreaterFolder())
        createFolderIntent.putExtra(ConstantApiFacade.getMyNetDiskActivityCreaterFolderDirPath(), currentDir)
        LocalBroadcastManager.getInstance(viewModel.activity).sendBroadcast(createFolderIntent)
    }

    /**
     * Logs a click with the given action; the page field is "filelist_page" for the root directory
     * and "folder_page" otherwise, including when no state exists.
     */
    private fun reportClick(viewModel: FileListViewModel<CloudFile>, action: String) {
        val listState = viewModel.listState.value
        UBCStatistics.onEventStatistics("4054", "net_basics", "clk",
            if (listState?.isRootDir() == true) "filelist_page" else "folder_page",
            action, null)
    }

    /**
     * Open for subclasses; returns a string and drawable resource pair, using the root-specific
     * text only when the state is the root directory.
     */
    open fun getRootEmptyPair(viewModel: FileListViewModel<CloudFile>): Pair<Int, Int> {
        val listState = viewModel.listState.value
        val resId = if (listState?.isRootDir() == true) {
            R.string.folder_root_empty
        } else {
            R.string.folder_empty
        }
        return Pair(resId, R.drawable.empty_folder)
    }

    private fun getAudioEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_audio, R.drawable.empty_audio)
    }

    private fun getAppEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_app, R.drawable.empty_app)
    }

    private fun getDocEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_doc, R.drawable.empty_doc)
    }

    private fun getVideoEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_video, R.drawable.empty_video)
    }

    /**
     * Shares the generic empty text with getOtherEmptyPair and differs only in its drawable.
     */
    private fun getBtEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_other, R.drawable.empty_bt)
    }

    private fun getOtherEmptyPair(): Pair<Int, Int> {
        return Pair(R.string.empty_other, R.drawable.empty_other)
    }
}
