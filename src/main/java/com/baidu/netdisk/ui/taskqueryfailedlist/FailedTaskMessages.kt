/*
 * Turns a failed file task's error code and task type into a user-facing message read from the
 * app's string resources. getErrorMessage first converts the task type into an action word through
 * getType, then picks a template by error code and fills in that word where the template takes
 * one. Both functions read resources through the application singleton, so they can only run once
 * it exists.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication

private const val MAX_ITEMS = 50

/**
 * 对应错误码需要展示的错误文案
 */
fun getErrorMessage(errorCode: Int, from: Int): String {
    val errorFrom = getType(from)
    // Codes 146 and 143 use templates with no argument, so errorFrom goes unused for them; any
    // unlisted code falls through to the generic message.
    return when (errorCode) {
        -9 -> BaseApplication.getInstance().resources.getString(R.string.no_file_exist, errorFrom)
        // This case reads its string from a different R class and calls getString on the
        // application directly rather than on its resources.
        31066 -> BaseApplication.getInstance().getString(com.baidu.netdisk.component.base.R.string.no_file_exist, errorFrom)
        146 -> BaseApplication.getInstance().resources.getString(R.string.filemanager_error_system_file)
        143 -> BaseApplication.getInstance().resources.getString(R.string.filemanager_error_move_share)
        142 -> BaseApplication.getInstance().resources.getString(R.string.filemanager_error_permission, errorFrom)
        31001 -> BaseApplication.getInstance().resources.getString(R.string.filemanager_error_message_and_retry, errorFrom)
        else -> BaseApplication.getInstance().resources.getString(R.string.filemanager_error_message, errorFrom)
    }
}

/**
 * @return (move copy delete)
 */
fun getType(taskType: Int): String {
    // Type 5 and every unlisted type both yield the copy text, so only 0 and 1 give a different
    // word.
    return when (taskType) {
        0 -> BaseApplication.getInstance().resources.getString(R.string.filemanager_move)
        5 -> BaseApplication.getInstance().resources.getString(com.baidu.netdisk.filesystemcommon.R.string.filemanager_copy)
        1 -> BaseApplication.getInstance().resources.getString(com.baidu.netdisk.filesystemcommon.R.string.filemanager_delete)
        else -> BaseApplication.getInstance().resources.getString(com.baidu.netdisk.filesystemcommon.R.string.filemanager_copy)
    }
}
