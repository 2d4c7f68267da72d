/*
 * Always passes validation but records whether the selection is non-empty. getResult returns that
 * flag, which starts as true and then reflects the last validate call.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class EnableStateFunction: SelectionFunction2<CloudFile>() {
    private var enable = true
    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        enable = selectedFiles.isNotEmpty()
        return true
    }

    override fun getResult(): Any {
        return enable
    }
}
