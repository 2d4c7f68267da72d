/*
 * Passes validation when the selection holds at least one file; an empty list fails and currentDir
 * is unused.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class NonEmptySelectionCondition : SelectionFunction2<CloudFile>() {
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return selectedFiles.isNotEmpty()
    }

}
