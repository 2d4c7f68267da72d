/*
 * Passes validation whenever at least one file is selected. The current directory is ignored and
 * no result state is kept.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class NonEmptyFunction: SelectionFunction2<CloudFile>() {

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return selectedFiles.isNotEmpty()
    }
}
