/*
 * Maps a file name to one of the FileCategoryTags strings by testing FileType predicates, and
 * returns an empty string when none match.
 */
package com.baidu.netdisk.business.guide

import com.baidu.netdisk.base.utils.FileType

class FileCategoryResolver {

    fun getFileCategory(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        // Checks run in this order and the first match wins, so a name that several predicates
        // accept gets the earliest tag.
        return when {
            FileType.isImage(name) -> FileCategoryTags.categoryPic
            FileType.isVideo(name) -> FileCategoryTags.categoryVideo
            FileType.isMusic(name) -> FileCategoryTags.categoryAudio
            FileType.isDoc(name) -> FileCategoryTags.categoryOffice
            FileType.isZipOrRarFile(name) -> FileCategoryTags.categoryUnzip
            FileType.isNovel(name) -> FileCategoryTags.categoryBook
            else -> ""
        }
    }

}
