/*
 * Decides whether the directory currently shown should become an album and, if so, starts that
 * change. execute checks the candidate rules, marks the view model as operating, asks
 * CloudFileServiceHelper to update the directory attribute and stores a per-name flag in
 * AppConfig4. SetSingleFilePropertyReceiver then clears the operating state, re-reads the
 * directory row by path, opens it and goes back.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.ui.opener.FileOpener
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.sort.converter.FileListSortConverter
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.utils.path.FileUtils2

/**
 * 检查是否需要转换相册
 */
class CheckConvertAlbumUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
    /**
     * Returns false only when there is no state or no current directory; a non-candidate and a
     * started conversion both return true.
     */
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val listState = viewModel.stateLiveData.value ?: return false
        val dir = listState.currentDir ?: return false
        if (!isAlbumCandidate(dir)) {
            return true
        }
        val fileWrapper = dir
        setSingleFileProperty(fileWrapper.filePath, DirectoryAttribute(fileWrapper.fileId, 1), viewModel)
        // The flag is stored as soon as the request is sent, without waiting for the receiver, so
        // isAlbumCandidate rejects this name from then on.
        AppConfig4.getInstance().putBoolean("key_has_been_set_to_album_" + dir.fileName, true)
        return true
    }

    private fun setSingleFileProperty(path: String, attribute: DirectoryAttribute, viewModel: FileListViewModel<CloudFile>) {
        // Set before the request starts; the receiver's onSuccess and onFailed reset it to false.
        viewModel.operatingLiveData.value = true
        CloudFileServiceHelper.updateDirectoryAttribute(BaseApplication.mContext, SetSingleFilePropertyReceiver(viewModel, path), attribute)
    }

    /**
     * Every condition must hold: a top-level path, the name prefix, a directoryType that
     * isValidDirectoryType rejects, a ready image for shared-to-me folders, and no stored flag for
     * this name.
     */
    private fun isAlbumCandidate(file: CloudFile): Boolean {
        // 只有最外层的 "来自：XXX" 需要转相册
        return "/" == FileUtils2.getParentPath(file.filePath)
                && file.fileName.startsWith("来自：")
                && !CloudFileContract.CloudFileUris.isValidDirectoryType(file.directoryType)
                && (!file.isSharedToMeDirectory() || file.isImageReady())
                && !AppConfig4.getInstance().getBoolean("key_has_been_set_to_album_" + file.fileName, false)
    }

    /**
     * Built with a main-looper Handler, so its callbacks can assign LiveData values directly.
     */
    private class SetSingleFilePropertyReceiver(reference: FileListViewModel<CloudFile>,
                                                    private val path: String) : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, Handler(Looper.getMainLooper()), null) {

        override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
            super.onSuccess(reference, bundle)
            reference.operatingLiveData.value = false
            // The row is fetched with the list's current sort order, or with no order when there
            // is no sort config.
            val result = reference.stateLiveData.value?.sortConfig?.let { FileListSortConverter(it).getOrderBy() }
            val fileWrapper = getFileWrapper(path, result)
            if (fileWrapper != null) {
                FileOpener.open(fileWrapper, reference.getActivity())
                reference.back()
            }
        }

        override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, errorCode: Int, resultData: Bundle): Boolean {
            reference.operatingLiveData.value = false
            return !super.onFailed(reference, errType, errorCode, resultData)
        }

        /**
         * Returns the first row with this server path for the current account's bduss, or null
         * when the cursor is null or empty; use closes the cursor.
         */
        fun getFileWrapper(serverPath: String, sort: String?): CloudFile? {
            val bduss = AccountUtils.getInstance().bduss
            val cursor = BaseApplication.mContext.contentResolver.query(CloudFileContract.CloudFileUris.forAccount(bduss), CloudFileContract.Query.PROJECTION, "server_path=?", arrayOf(serverPath), sort)
            cursor?.use {
                return if (it.moveToFirst()) ObjectCursor(it, CloudFile.FACTORY).getObject() else null
            }
            return null
        }
    }
}
