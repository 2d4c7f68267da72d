/*
 * Carries the shared fields of a user survey record; Gson reads and writes each one under the
 * snake_case key in its annotation.
 */
package com.baidu.netdisk.usersurvey

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable, so every field type must also be serializable.
 */
class UserSurveyCommonInfo(
    @SerializedName("file_suffix")
    val fileSuffix: String,
    @SerializedName("file_size")
    val fileSize: String,
    @SerializedName("file_md5")
    val fileMd5: String,
    @SerializedName("uk")
    val uk: Long,
    @SerializedName("loading_duration")
    val loadingDuration: Long,
    @SerializedName("video_task_id")
    val videoTaskId : String
): Serializable
