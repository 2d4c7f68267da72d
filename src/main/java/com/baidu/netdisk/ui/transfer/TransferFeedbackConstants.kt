/*
 * Holds the intent extra keys written by startFeedActivity, plus a log tag and a feedback file
 * name private to this file.
 */
package com.baidu.netdisk.ui.transfer

public const val TAG: String = "TransferFeedbackFragment"

internal const val EXTRA_TASK_ID = "extra_task_id"

internal const val EXTRA_FILE_PATH = "extra_file_path"

internal const val EXTRA_TASK_ERRNO = "extra_task_errno"

internal const val EXTRA_TASK_ORIGINAL_ERRNO = "extra_task_original_errno"

private const val FEEDBACK_FILE_NAME = "feedback.json"
