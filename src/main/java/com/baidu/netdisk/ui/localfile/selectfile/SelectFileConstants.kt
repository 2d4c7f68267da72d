/*
 * Holds string keys for intent extras, plus a private sort order and ratio, for the file-selection
 * screens.
 */
package com.baidu.netdisk.ui.localfile.selectfile

object SelectFileConstants {

    private const val PHOTO_PREVIEW_SORT_BY = "datetaken DESC"

    const val showAllBucketExtra = "extra_show_all_bucket"

    const val maxCountExtra = "extra_max_count"

    const val BUCKET_ID = "buket_id"

    private const val previewRatio = 71f

}
