/*
 * Sorts each cloud file into a section key and a display label. Directories are checked first,
 * then the numeric category, and anything unmatched falls to UNKONW.
 */
package com.baidu.netdisk.youth.allfiles.filter

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListSectionProvider

/**
 * Groups cloud files into list sections; the label is derived from getGroupKey, so both methods
 * must agree on the category mapping.
 */
internal class FileCategoryLabel : FileListSectionProvider<CloudFile, Any>() {
    override fun getGroupLabel(model: CloudFile): String {
        // Any key without a case here, UNKONW included, gets the fallback label 其他.
        return when (getGroupKey(model)) {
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
     * isDirectory is tested before category, so a directory is FOLDER whatever its category. For
     * example, a non-directory with category 3 gives IMAGE and the label 图片, while category 7
     * gives UNKONW.
     */
    override fun getGroupKey(model: CloudFile): FileType {
        return when {
            model.isDirectory -> {
                FileType.FOLDER
            }
            model.category == 3 -> {
                FileType.IMAGE
            }
            model.category == 2 -> {
                FileType.MUSIC
            }
            model.category == 1 -> {
                FileType.VIDEO
            }
            model.category == 4 -> {
                FileType.DOCS
            }
            model.category == 5 -> {
                FileType.APK
            }
            else -> {
                FileType.UNKONW
            }
        }
    }
}
