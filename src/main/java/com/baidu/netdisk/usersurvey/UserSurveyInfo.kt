/*
 * Builds a UserSurveyCommonInfo from a CloudFile, turning a null file name, size text or md5 into
 * an empty string.
 */
package com.baidu.netdisk.usersurvey

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.utils.FileSizeUtils

fun CloudFile.toUserSurveyCommonInfo(
    uk: Long,
    loadingDuration: Long,
    videoTaskId: String = ""
): UserSurveyCommonInfo {
    val cloudFileName = this.filename ?: ""
    val cloudFileLastPointIndex = cloudFileName.lastIndexOf(".")
    val suffix = if (cloudFileLastPointIndex == -1) {
        ""
    } else {
        // Keeps only the text after the last dot, e.g. "a.tar.gz" gives "gz", and "notes." gives
        // an empty suffix.
        cloudFileName.substring(cloudFileLastPointIndex).replace(".", "")
    }
    val size = FileSizeUtils.formatFileSize(this.size) ?: ""
    val md5 = this.md5 ?: ""
    return UserSurveyCommonInfo(
        suffix,
        size,
        md5,
        uk,
        loadingDuration,
        videoTaskId
    )
}
