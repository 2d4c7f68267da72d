package com.baidu.netdisk.upload

/**
 * # 方法说明: 上传封装的 TAG
 */
object UploadFragmentTag {

    /**
     * # 方法说明: 用于 [AddAndUploadDialogFragment] 的管理
     */
    const val TAG = "AddAndUploadDialogFragment"
}
