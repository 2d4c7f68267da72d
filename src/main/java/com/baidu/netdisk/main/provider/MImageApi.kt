package com.baidu.netdisk.main.provider

import android.app.Activity
import com.baidu.netdisk.cloudimage.storage.config.CloudImageConfigKey
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.preview.image.component.openImagePreview
import com.baidu.netdisk.preview.image.component.openSelectImagePreview
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity

/**
 * Image provider of the modules' MImageApiGen callers, answered by the image pager: the list kinds
 * and result extra it reads, and its launcher (with a request code when a picture is picked).
 * Whether people's faces may be shown is the album's face-and-things switch, which the album's
 * config jobs (GetUInfoJob, SetClassificationSupportJob) store in AppConfig4.
 */
class MImageApi {

    fun getImagePagerActivity2TaskImage(): Int = ImagePagerActivity.TASK_IMAGE

    fun getImagePagerActivity2UploadImage(): Int = ImagePagerActivity.UPLOAD_IMAGE

    fun getImagePagerActivity2BackUpImage(): Int = ImagePagerActivity.BACKUP_IMAGE

    fun getImagePagerActivity2CardPackageFileImage(): Int = ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE

    fun getImagePagerActivity2ShareDirectory(): Int = ImagePagerActivity.SHARE_DIRECTORY

    fun getImagePagerActivity2ExtraData(): String = ImagePagerActivity.EXTRA_DATA

    fun getCloudImageConfigKey2SupportPersonalFace(): String = CloudImageConfigKey.supportFaceAndThings

    fun openImagePreviewActivity(activity: Activity, params: PreviewBeanLoaderParams) =
        openImagePreview(activity, params)

    fun openImagePreviewActivity(activity: Activity, params: PreviewBeanLoaderParams, requestCode: Int) =
        openSelectImagePreview(activity, params, requestCode)
}
