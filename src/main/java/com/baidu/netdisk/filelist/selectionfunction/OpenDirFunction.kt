/*
 * Opens the folder that contains the first selected file. onSelected returns on an empty list;
 * otherwise it compares that file's parent directory with the current directory, then either shows
 * a toast or opens the parent. onRecorded logs the open-dir event to two statistics channels
 * whatever its isRecorded argument is.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.internal.fileactions.PathUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper
import com.baidu.netdisk.util.ToastUtils2

class OpenDirFunction(activity: Activity) : SelectionFunction<CloudFile>(activity) {
    private val menuItem = SelectionItem(
        getActionKey(),
        R.drawable.edit_icon_open,
        R.drawable.edit_tools_view_dir_normal,
        R.string.recent_view_dir
    )

    override fun getOption(): SelectionItem {
        return menuItem
    }

    override fun getActionKey(): String {
        return "open_dir"
    }

    override fun onSelected(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if (selectedFiles.isEmpty()) {
            return
        }
        openDir(selectedFiles.first(), currentDir)
    }

    override fun onRecorded(selectedFiles: List<CloudFile>, currentDir: CloudFile, isRecorded: Boolean) {
        NetdiskStatisticsLogForMutilFields
            .getInstance()
            .recordEvent("service_doc_edit_mode_open_dir")
        UBCStatistics.onEventStatistics(
            "1398",
            "",
            "clk",
            "doc_edit",
            "open_dir",
            ""
        )
    }

    private fun openDir(file: CloudFile, currentDir: CloudFile) {
        if (isCurrentDir(file, currentDir)) {
            return
        }
        // Opens the parent of the file with true as the third argument, the same call the header
        // action of the More dialog makes.
        OpenFileSystemHelper().openDirActivity(activity, file.parent, true)
    }

    private fun isCurrentDir(file: CloudFile, currentDir: CloudFile): Boolean {
        val parentPath: String = currentDir.getFilePath()

        // Only the current path has its trailing slash trimmed; getParentDirectory's result is
        // compared exactly as returned. When they match, a toast is shown and opening is skipped.
        if (PathUtils.trimTrailingSlash(parentPath) == PathUtils.getParentDirectory(file)) {
            ToastUtils2.showToast(R.string.target_is_current_dir)
            return true
        }
        return false
    }


}
