/*
 * Tagged entry points that open image preview screens. Normal and select previews share
 * openImagePreviewActivity, while the recycle bin has its own routine. Both routines log two
 * statistics events and stop with a toast if storage is missing or full. Otherwise they start the
 * pager activity with the params under "loader_params".
 */
package com.baidu.netdisk.preview.image.component

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.preview.image.LimitedLivePhotoCache
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.ui.cloudfile.RecycleBinImagePagerActivity
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.storage.StorageUtils
import com.torsavio.kotlin.extension.Tag

/**
 * 普通图片预览入口
 */
@Tag("openImagePreview")
fun openImagePreview(activity: Activity, params: PreviewBeanLoaderParams) {
    openImagePreviewActivity(activity, params, 0)
}

/**
 * 带 requestCode 的图片预览入口，requestCode 大于 0 时以 startActivityForResult 打开
 */
@Tag("openSelectImagePreview")
fun openSelectImagePreview(activity: Activity, params: PreviewBeanLoaderParams, requestCode: Int) {
    openImagePreviewActivity(activity, params, requestCode)
}

/**
 * 打开图片预览功能，回收站使用
 */
@Tag("openRecycleBinImagePreview")
fun openRecycleBinImagePreview(activity: Activity, params: PreviewBeanLoaderParams) {
    openRecycleBinImagePreviewActivity(activity, params)
}

/**
 * 清除预览图片缓存
 */
@Tag("clearPreviewCache")
fun clearPreviewCache() {
    LimitedLivePhotoCache.getInstance().clear()
}

/**
 * 图片预览跳转调用入口
 * @see openImagePreview 不带code的跳转
 * @see openSelectImagePreview 带code的跳转
 */
private fun openImagePreviewActivity(activity: Activity, params: PreviewBeanLoaderParams, code: Int = 0) {
    NetdiskStatisticsLog.logEvent("DTImagePreview")
    NetdiskStatisticsLog.logEvent("open_image_file")
    // Events are logged before the storage check, so they are recorded even when no preview opens.
    if (!checkStorageReady()) return
    val intent = Intent().apply {
        putExtra("loader_params", params)
        setClass(activity, ImagePagerActivity::class.java)
    }
    // Launch failures are swallowed by runCatching, and the transition override below runs either
    // way.
    kotlin.runCatching {
        // A positive code opens for result, e.g. 5 comes back as the request code in the caller's
        // onActivityResult; 0 or a negative code gives a new-task launch with no result.
        if (code > 0) {
            activity.startActivityForResult(intent, code)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
    // 禁止动画
    activity.overridePendingTransition(0, 0)
}

/**
 * 回收站图片预览跳转
 */
private fun openRecycleBinImagePreviewActivity(activity: Activity, params: PreviewBeanLoaderParams) {
    NetdiskStatisticsLog.logEvent("DTImagePreview")
    NetdiskStatisticsLog.logEvent("open_image_file")
    if (!checkStorageReady()) return
    val intent = Intent().apply {
        putExtra("loader_params", params)
        setClass(activity, RecycleBinImagePagerActivity::class.java)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // Unlike the normal preview, this launch is not wrapped in runCatching, so a failure reaches
    // the caller, and no transition override follows.
    activity.startActivity(intent)
}

/**
 * 检查存储环境
 */
private fun checkStorageReady(): Boolean {
    if (!StorageUtils.isSdcardAvailable()) {
        ToastUtils2.showToast(R.string.sdcard_not_exist)
        return false
    }
    if (!StorageUtils.hasSdcardSpace()) {
        ToastUtils2.showToast(R.string.download_failed_no_sdcard_space)
        return false
    }
    return true
}
