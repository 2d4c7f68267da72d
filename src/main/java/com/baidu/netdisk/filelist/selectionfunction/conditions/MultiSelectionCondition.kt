/*
 * Returns true for any non-empty selection, a single file included; the current directory is not
 * consulted.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class MultiSelectionCondition : SelectionFunction2<CloudFile>() {
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return selectedFiles.isNotEmpty()
    }

}
