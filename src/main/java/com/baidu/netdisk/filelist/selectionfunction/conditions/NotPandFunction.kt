/*
 * Passes validation for any non-empty selection except a lone file whose name FileType.isPand
 * accepts. For example, two files pass even if one is Pand, while an empty selection fails.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class NotPandFunction: SelectionFunction2<CloudFile>() {

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        return !(selectedFiles.size == 1 && FileType.isPand(selectedFiles.first().fileName))
                && selectedFiles.isNotEmpty()
    }
}
