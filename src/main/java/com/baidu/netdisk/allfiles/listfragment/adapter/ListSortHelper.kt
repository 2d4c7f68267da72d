/*
 * Sorts cloud files into sections by kind. The section key and the Chinese label both come from
 * resolveFileType, so files with the same key always share a label. Directories are checked before
 * category, so a folder lands in the folder group whatever its category.
 */
package com.baidu.netdisk.allfiles.listfragment.adapter

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListSectionProvider

class ListSortHelper : FileListSectionProvider<CloudFile, Any>() {

    override fun getGroupLabel(model: CloudFile): String {
        return getTypeLabel(model)
    }

    override fun getGroupKey(model: CloudFile): Any {
        return resolveFileType(model)
    }

    fun getTypeLabel(model: CloudFile): String {
        return when (resolveFileType(model)) {
            FileType.FOLDER -> "文件夹"
            FileType.IMAGE -> "图片"
            FileType.MUSIC -> "音频"
            FileType.VIDEO -> "视频"
            FileType.DOCS -> "文档"
            FileType.APK -> "应用"
            else -> "其他"
        }
    }

    /**
     * Category 1 maps to video, 2 to music, 3 to image, 4 to docs and 5 to APK; any other code
     * becomes UNKONW, which getTypeLabel shows as the "other" label.
     */
    protected fun resolveFileType(model: CloudFile): FileType {
        return when {
            model.isDirectory -> FileType.FOLDER
            model.category == 3 -> FileType.IMAGE
            model.category == 2 -> FileType.MUSIC
            model.category == 1 -> FileType.VIDEO
            model.category == 4 -> FileType.DOCS
            model.category == 5 -> FileType.APK
            else -> FileType.UNKONW
        }
    }
}
