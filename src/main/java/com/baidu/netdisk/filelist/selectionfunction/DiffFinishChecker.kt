/*
 * Decides whether the diff refresh has finished for a directory. Shared-to-me directories read a
 * boolean from AppConfig4 preferences keyed by their root path; all others use the global
 * CloudFileDiffState.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.config.AppConfig4

object DiffFinishChecker {

    /**
     * 检查diff请求是否均已完成
     *
     * @param dir              需要下载的目录
     */
    fun checkDiffFinished(dir: CloudFile): Boolean {
        return isDiffFinish(dir)
    }

    private fun isDiffFinish(dir: CloudFile): Boolean {
        return if (dir.isSharedToMeRootAndSubDirectory) {
            AppConfig4.getPreferences().getBoolean("diff_result_" + dir.sharedToMeDirectoryRootPath)
        } else {
            CloudFileDiffState.isSuccessful()
        }
    }
}
