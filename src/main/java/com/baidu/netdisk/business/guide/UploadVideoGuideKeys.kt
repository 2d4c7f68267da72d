/*
 * Holds a single string key for the upload video guide.
 */
package com.baidu.netdisk.business.guide

object UploadVideoGuideKeys {

    const val uploadVideoGuideKey = "business_upload_video_guide"

}
