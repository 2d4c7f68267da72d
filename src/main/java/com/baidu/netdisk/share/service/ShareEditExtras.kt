/*
 * Defines the intent extra keys that ShareFileEditJob reads to build its modify-share request.
 */
package com.baidu.netdisk.share.service

/**
 * 分享文件编辑操作Intent的extra常量
 */
internal object ShareEditExtras {

    const val ACTIVITY_ID = "activity_id"
    const val SHARE_FILE_LIST = "share_edit_file_list"
    const val REMOVE_EDIT_TYPE = "remove_edit_type"
}
