/*
 * Inside the shared-to-me root list this passes only a single-file selection, rejecting both empty
 * and multi-file selections. Elsewhere it passes any selection. Separately, it records whether
 * anything is selected, and getResult returns that flag with the optional label as a
 * SelectionResult.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2
import com.baidu.netdisk.filelist.selectionfunction.SelectionResult

class SharedRootFunction(val label: String? = null): SelectionFunction2<CloudFile>() {
    private var enable = true
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        enable = selectedFiles.isNotEmpty()
        return !currentDir.isSharedToMeRootListDirectory() || selectedFiles.size == 1
    }

    override fun getResult(): Any {
        return SelectionResult(enable, label)
    }
}
