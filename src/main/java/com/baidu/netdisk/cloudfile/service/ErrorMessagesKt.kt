/*
 * Turns a failed file operation's error type and numeric error code into a localized message for
 * the user, with one function each for rename, delete, move, copy and directory creation. Each
 * function checks for NETWORK_ERROR first and returns the generic network message without looking
 * at errno. Otherwise it maps errno through a when, falling back to file_task_error formatted with
 * the operation's localized name. Strings come from the BaseApplication singleton, and delete,
 * move and copy pass their Activity only to FileOperationLimitHelper for one code. @file:JvmName
 * makes Java callers see these top-level members on a class named ErrorMessagesKt.
 */
@file:JvmName("ErrorMessagesKt")

package com.baidu.netdisk.cloudfile.service

import android.app.Activity
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * As top-level const vals, these compile to static final fields of ErrorMessagesKt, and Kotlin
 * inlines their values at each use site.
 */
const val MAX_BATCH_SIZE = 2000
const val PAGE_SIZE = 500

/**
 * Network errors take priority over errno. Otherwise, errno 31066 (or -9) yields no_file_exist
 * formatted with the rename_title string, and an unlisted code such as 999 yields file_task_error
 * formatted with that same string.
 */
@Suppress("detekt.ComplexMethod")
fun getRenameFailedMessage(type: ErrorType, errno: Int): String {
    if (type == ErrorType.NETWORK_ERROR) {
        return BaseApplication.getInstance().getString(R.string.network_exception_message)
    }
    // Fetched before the when because two branches use it as a format argument: the missing-file
    // message and the fallback.
    val renameStr = BaseApplication.getInstance().getString(R.string.rename_title)
    return when (errno) {
        -9,
        31066 ->
            BaseApplication.getInstance().getString(R.string.no_file_exist, renameStr)
        -8 -> BaseApplication.getInstance().getString(R.string.rename_failed_exist)
        -6 -> BaseApplication.getInstance().getString(R.string.bduss_invalid)
        20 -> BaseApplication.getInstance().getString(R.string.frequent)
        111 -> BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)
        130 -> BaseApplication.getInstance().getString(R.string.vip_invalid)
        142 ->
            BaseApplication.getInstance().getString(R.string.filemanager_rename_no_operation_permission)
        146 ->
            BaseApplication.getInstance().getString(R.string.system_directory)
        147 ->
            BaseApplication.getInstance().getString(R.string.system_directory_conflict)
        else -> BaseApplication.getInstance().getString(R.string.file_task_error, renameStr)
    }
}

/**
 * Same pattern as rename, with two more inputs. numLimit is substituted only into the errno 3
 * message, and activity is read only for errno 31075.
 */
@Suppress("detekt.ComplexMethod")
fun getDeleteFailedMessage(
    type: ErrorType,
    errno: Int,
    numLimit: Int,
    activity: Activity
): String {
    if (type == ErrorType.NETWORK_ERROR) {
        return BaseApplication.getInstance().getString(R.string.network_exception_message)
    }
    val deleteStr = BaseApplication.getInstance().getString(R.string.filemanager_delete)
    return when (errno) {
        -9,
        31066 ->
            BaseApplication.getInstance().getString(R.string.no_file_exist, deleteStr)
        -6 -> BaseApplication.getInstance().getString(R.string.bduss_invalid)
        // numLimit is passed through unchanged as the format argument. For example, with numLimit
        // 500 the exceed-maxnum string receives 500.
        3 -> BaseApplication.getInstance()
            .getString(R.string.filemanager_delete_failed_exceed_maxnum, numLimit)
        20 -> BaseApplication.getInstance().getString(R.string.frequent)
        111 -> BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)
        130 -> BaseApplication.getInstance().getString(R.string.vip_invalid)
        142 ->
            BaseApplication.getInstance().getString(R.string.filemanager_delete_no_operation_permission)
        // These three codes share link_error. The same group appears unchanged in the move and
        // copy functions.
        31001,
        31021,
        31071 ->
            BaseApplication.getInstance().getString(R.string.link_error)
        // 0: delete operation
        31075 ->
            FileOperationLimitHelper.getOverLimitFailedMessage(activity, 0)
        31078 ->
            BaseApplication.getInstance().getString(R.string.fsid_invalid)
        else -> BaseApplication.getInstance().getString(R.string.file_task_error, deleteStr)
    }
}

/**
 * Follows the delete function's pattern. It adds branches for -30 and -8 (file_already_exist), 143
 * and 31401, and passes operation index 1 to the over-limit helper.
 */
@Suppress("detekt.ComplexMethod")
fun getMoveFailedMessage(
    type: ErrorType,
    errno: Int,
    numLimit: Int,
    activity: Activity
): String {
    if (type == ErrorType.NETWORK_ERROR) {
        return BaseApplication.getInstance().getString(R.string.network_exception_message)
    }
    val moveStr = BaseApplication.getInstance().getString(R.string.filemanager_move)
    return when (errno) {
        -30,
        -8 ->
            BaseApplication.getInstance().getString(R.string.file_already_exist)
        -9,
        31066 ->
            BaseApplication.getInstance().getString(R.string.no_file_exist, moveStr)
        -6 -> BaseApplication.getInstance().getString(R.string.bduss_invalid)
        // Same numLimit handling as delete, but it uses the move-specific exceed-maxnum string.
        3 ->
            BaseApplication.getInstance().getString(R.string.filemanager_move_failed_exceed_maxnum, numLimit)
        20 -> BaseApplication.getInstance().getString(R.string.frequent)
        111 -> BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)
        130 -> BaseApplication.getInstance().getString(R.string.vip_invalid)
        142 ->
            BaseApplication.getInstance().getString(R.string.filemanager_move_no_operation_permission)
        143 ->
            BaseApplication.getInstance().getString(R.string.move_failed_content)
        31001,
        31021,
        31071 ->
            BaseApplication.getInstance().getString(R.string.link_error)
        // 1: move operation
        31075 ->
            FileOperationLimitHelper.getOverLimitFailedMessage(activity, 1)
        31078 ->
            BaseApplication.getInstance().getString(R.string.fsid_invalid)
        31401 ->
            BaseApplication.getInstance().getString(R.string.move_failed_dialog_content_nest)
        else -> BaseApplication.getInstance().getString(R.string.file_task_error, moveStr)
    }
}

/**
 * Takes two separate limits. numLimit fills the errno 3 message and limit fills the album overflow
 * message for -2, so passing them in swapped order puts the wrong number in each message.
 */
@Suppress("detekt.ComplexMethod")
fun getCopyFailedMessage(
    type: ErrorType,
    errno: Int,
    numLimit: Int,
    limit: Int,
    activity: Activity
): String {
    if (type == ErrorType.NETWORK_ERROR) {
        return BaseApplication.getInstance().getString(R.string.network_exception_message)
    }
    val copyStr = BaseApplication.getInstance().getString(R.string.filemanager_copy)
    return when (errno) {
        -30,
        -8 ->
            BaseApplication.getInstance().getString(R.string.file_already_exist)
        -9,
        31066 ->
            BaseApplication.getInstance().getString(R.string.no_file_exist, copyStr)
        -6 -> BaseApplication.getInstance().getString(R.string.bduss_invalid)
        3 -> BaseApplication.getInstance()
            .getString(R.string.filemanager_copy_failed_exceed_maxnum, numLimit)
        // number exceeds maximum limit of xxx
        -2 ->
            BaseApplication.getInstance().getString(R.string.album_number_is_over_flow, limit)
        20 -> BaseApplication.getInstance().getString(R.string.frequent)
        111 -> BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)
        130 -> BaseApplication.getInstance().getString(R.string.vip_invalid)
        31001,
        31021,
        31071 ->
            BaseApplication.getInstance().getString(R.string.link_error)
        // 3: copy operation
        31075 ->
            FileOperationLimitHelper.getOverLimitFailedMessage(activity, 3)
        31078 ->
            BaseApplication.getInstance().getString(R.string.fsid_invalid)
        else -> BaseApplication.getInstance().getString(R.string.file_task_error, copyStr)
    }
}

/**
 * Unlike the other four functions, this one assigns a var in every branch and returns once at the
 * end. It takes no Activity, so no code here reaches FileOperationLimitHelper.
 */
@Suppress("detekt.ComplexMethod")
fun getCreateDirectoryFailedMessage(type: ErrorType, errno: Int): String {
    var error: String
    if (type == ErrorType.NETWORK_ERROR) {
        error = BaseApplication.getInstance().getString(R.string.network_exception_message)
    } else {
        // Read only by the else fallback. Here the formatted missing-file message of the other
        // functions has no counterpart.
        val create_directory = BaseApplication.getInstance().getString(R.string.create_directory)
        when (errno) {
            -8 -> error = BaseApplication.getInstance().getString(R.string.create_folder_exist)
            -7 -> error =
                BaseApplication.getInstance().getString(R.string.create_folder_not_valid)
            -6 -> error = BaseApplication.getInstance().getString(R.string.bduss_invalid)
            20 -> error = BaseApplication.getInstance().getString(R.string.frequent)
            130 -> error = BaseApplication.getInstance().getString(R.string.vip_invalid)
            102 -> error =
                BaseApplication.getInstance().getString(R.string.create_special_folder_failed)
            18203 -> error =
                BaseApplication.getInstance().getString(R.string.error_upper_limit)
            18221 -> error =
                BaseApplication.getInstance().getString(R.string.error_name_hit_the_cheating)
            // The link_error codes here are 31001 and 31068, a different set from the
            // 31001/31021/31071 group used by delete, move and copy.
            31001, 31068 -> error =
                BaseApplication.getInstance().getString(R.string.link_error)
            // Both codes map to the same create_directory_error string.
            31323,
            31373 -> error =
                BaseApplication.getInstance().getString(R.string.create_directory_error)
            else -> error = BaseApplication.getInstance().getString(R.string.file_task_error, create_directory)
        }
    }
    // Kotlin accepts reading the var declared without a value because every branch, including the
    // network check and the else, assigns it before this return.
    return error
}
