package com.baidu.netdisk.upload

/**
 * # 方法说明: 上传封装相关常量的定义
 */
object UploadConstants {

    /**
     * # 方法说明: 普通上传 Toast 提示
     */
    const val UPLOAD_TYPE_DEFAULT = 0
    /**
     * # 方法说明: 移动网络上传 Toast 提示
     */
    const val UPLOAD_TYPE_MOBILE_FLOW = 1
    /**
     * # 方法说明: 已上传 Toast 提示
     */
    const val UPLOAD_TYPE_ALREADY_UPLOADED = 2


    /**
     * These hold the same strings used literally in UploadResultNotifier; changing one without the
     * other stops the toast broadcast from arriving.
     */
    private const val ACTION_UPLOAD_START = "action_upload_start"

    private const val EXTRA_UPLOAD_TYPE = "extra_upload_type"

    private const val TIMEOUT_MS = 5000L
}
