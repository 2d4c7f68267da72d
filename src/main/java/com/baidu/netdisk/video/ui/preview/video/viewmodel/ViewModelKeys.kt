/*
 * Keys for the argument maps that VideoMarkViewModel passes to UseCaseRouter.dispatch.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

const val FS_ID_KEY = "fs_id"

const val VIDEO_ACTIVITY_KEY = "video_activity_key"

const val VIDEO_MARK_TIME_KEY = "video_mark_time_key"


const val CHECK_IS_EXIST_KEY = "check_is_exist_key"
