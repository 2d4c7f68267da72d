package com.baidu.netdisk.filelist.domain

/**
 * The category the server found in a file's content (CloudFile.realCategory, the real_category
 * column), kept as the number of the file's category in text, whatever the file's name says.
 */
object RealCategoryHelper {
    /** Category 1 holds videos, as the lists read CloudFile.category. */
    fun isVideoCategory(realCategory: String?) = realCategory == "1"
}
