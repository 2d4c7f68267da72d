/*
 * Passes validation only when at least one selected file has a path that FileType accepts as
 * playable music.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class MusicSelectionFunction: SelectionFunction2<CloudFile>() {

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {
        val filteredFiles = filterMusicFiles(selectedFiles)
        return filteredFiles.isNotEmpty()
    }

    /**
     * Returns a new list, which is empty for empty input.
     */
    private fun filterMusicFiles(fileToDelete: List<CloudFile>): ArrayList<CloudFile> {
        val list = ArrayList<CloudFile>()
        if (fileToDelete.isEmpty()) return list
        // Only the first SelectionLimits.maxBatchSize files are checked, so a playable file beyond
        // that index is ignored. For example, with 2500 selected files only indices 0 through 1999
        // are scanned.
        val size = if (fileToDelete.size > SelectionLimits.maxBatchSize) {
            SelectionLimits.maxBatchSize // 2000
        } else {
            fileToDelete.size
        }
        for (i in 0 until size) {
            val cloudFile = fileToDelete[i]
            if (FileType.isCanPlayMusic(cloudFile.filePath)) {
                list.add(cloudFile)
            }
        }
        return list
    }

}
