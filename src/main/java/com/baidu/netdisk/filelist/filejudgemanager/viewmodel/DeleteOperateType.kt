/*
 * Integer codes for the delete-operation type carried by DeleteFileOperateDataInfo.
 */
package com.baidu.netdisk.filelist.filejudgemanager.viewmodel

object DeleteOperateType {
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_THIRD = 3
}
