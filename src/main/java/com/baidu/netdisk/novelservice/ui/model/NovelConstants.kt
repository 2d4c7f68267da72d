/*
 * Holds shared request and result codes, string keys and fragment index values as compile-time
 * constants on the companion object, so callers use them as NovelConstants.X without creating an
 * instance.
 */
package com.baidu.netdisk.novelservice.ui.model

class NovelConstants {
    companion object {
        /**
         * The two codes differ (101 and 100), so a check against one never matches the other.
         */
        const val REQUEST_CODE = 101
        const val RESULT_CODE = 100

        // NovelItem传送
        const val FROM_PMALL = "file_from_pmall"
        const val LINK_SHARE = "file_link_share"
        const val FORM_LOCAL = "file_form_local"
        const val FORM_NETDISK = "file_form_netdisk"
        const val FRIENDS = "file_friends"
        const val FRIENDS_SHARE = "file_friends_share"
        const val FROM_XPAN_CUSTOMIZE = "file_from_xpan_customize"
        const val LOCAL_PATH = "localpath"
        const val SHELF = "file_shelf"


        const val NOVEL_ITEM_DATA = "novel_item_data"

        // 有上传完成文件
        const val UPLOAD_FINISH_ITEM_SHOW = "UPLOAD_FINISH_ITEM_SHOW"

        const val BACKUP_ITEM_SHOW = "BACKUP_ITEM_SHOW"

        // 当前fragment索引
        const val FRAGMENT_FIRST = 0
        const val FRAGMENT_SECOND =1
        const val FRAGMENT_INDEX = "fragment_index"
    }
}
