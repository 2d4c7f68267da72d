/*
 * Validates a selection as true whenever at least one file is selected, regardless of the current
 * directory.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class AnySelectionCondition : SelectionFunction2<CloudFile>() {
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return selectedFiles.isNotEmpty()
    }

}
