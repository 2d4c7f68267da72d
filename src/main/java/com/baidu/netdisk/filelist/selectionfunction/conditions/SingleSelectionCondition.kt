/*
 * Passes only when exactly one file is selected; empty and multiple selections both fail, and
 * currentDir is unused.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class SingleSelectionCondition : SelectionFunction2<CloudFile>() {
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return selectedFiles.size == 1
    }

}
