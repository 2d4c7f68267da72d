package com.baidu.netdisk.upload

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * # 方法说明: 用于 [UploadStartToast] 上传提示 Toast 消息的分类
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class UploadType
