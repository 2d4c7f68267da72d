/*
 * Tracks which directory the file list is showing and, when the toolbar is enabled, asks the cloud
 * file service to update that directory's attribute while a loading dialog is shown. The directory
 * must be set through setCurrentDirectory before showFolderProperty, otherwise the defaults "/"
 * and -1 are sent. A private result receiver closes the loading dialog on both success and
 * failure, and on success only it tells the view which path was switched.
 */
package com.baidu.netdisk.ui.cloudfile.presenter

import android.os.Bundle
import android.os.Handler

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudfile.view.IFileListToolbarView
import com.baidu.netdisk.util.LoadingDialogHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

internal class FileListToolbarPresenter(private val view: IFileListToolbarView) {

    private var loadingHelper: LoadingDialogHelper = LoadingDialogHelper(view.getActivity())

    /**
     * These defaults, which resetCurrentDirectory also restores, stand for the root with no known
     * fsid.
     */
    private var currentPath: String = "/"
    private var currentFsid: Long = -1

    fun setCurrentDirectory(curPath: String, fsid: Long) {
        currentPath = curPath
        currentFsid = fsid
    }

    fun resetCurrentDirectory() {
        currentPath = "/"
        currentFsid = -1
    }

    fun showFolderProperty() {
        if (!view.isToolbarEnabled()) {
            return
        }
        loadingHelper.showLoading(R.string.loading)

        val context = view.getActivity().applicationContext
        // The path is copied into the receiver now, so a later setCurrentDirectory call does not
        // change which path the view is told about when the result arrives.
        val resultReceiver = SwitchFolderPropertyReceiver(this, Handler(), currentPath)
        CloudFileServiceHelper.updateDirectoryAttribute(context, resultReceiver, DirectoryAttribute(currentFsid, 1))
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_filelist_to_property_count")
    }

    /**
     * The switch turns a folder into a photo album, so it is offered for a folder from another
     * device ("来自：...") that is no album yet.
     */
    fun shouldShowSwitchButton(dir: CloudFile): Boolean {
        return isFromOthers(dir) && !CloudFileContract.CloudFileSelection.isPropertyAlbum(dir.directoryType)
    }

    fun isFromOthers(dir: CloudFile): Boolean {
        // Only a plain prefix test: "/来自：x/y" matches, but "/a/来自：x" does not.
        return dir.filePath.startsWith("/来自：")
    }

    private class SwitchFolderPropertyReceiver(reference: FileListToolbarPresenter, handler: Handler
                                               , private val mPath: String) : BaseResultReceiver<FileListToolbarPresenter>(reference, handler, null) {
        override fun onSuccess(reference: FileListToolbarPresenter, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            reference.loadingHelper.dismissLoading()
            reference.view.onFolderPropertySwitchFinished(mPath)
        }

        /**
         * The loading dialog is dismissed before the base class handles the failure, and the base
         * class's return value is passed back unchanged.
         */
        override fun onFailed(reference: FileListToolbarPresenter, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            reference.loadingHelper.dismissLoading()
            return super.onFailed(reference, errType, errno, resultData)
        }
    }
}
