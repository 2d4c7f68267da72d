/*
 * Declares the callbacks a recent-files screen offers to the code driving it: dialogs, delete
 * results, switching between edit and normal views, and access to its handler, activity and files.
 */
package com.baidu.netdisk.commonrecent

import android.app.Activity
import android.os.Handler

import com.baidu.netdisk.cloudfile.io.model.CloudFile

interface ICommonRecentView {
    fun getHandler(): Handler
    fun showProcessingDialog(resId: Int)
    fun dismissProcessingDialog()
    fun showDeleteLoading()
    fun hideDeleteLoading()
    fun onDeleteFailed(operation: Int)
    fun onDeleteSuccess(operation: Int)
    fun onDeleteRecordSuccess(ids: List<String>)
    fun showEditView(forceEditMode: Boolean)
    fun showNormalView()
    fun refreshEditView(forceEditMode: Boolean)
    /**
     * Nullable, so callers must handle a screen that has no activity.
     */
    fun getActivity1(): Activity?
    fun getCloudFileList(): Collection<CloudFile>
    fun getEditMode(): Int
}
