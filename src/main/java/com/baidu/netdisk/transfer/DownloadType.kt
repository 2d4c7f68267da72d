package com.baidu.netdisk.transfer

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 下载类型注解
 */
// 添加 Annotation 表示是注解类，TYPE 表示作用于类型，生命周期范围设置在源码
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class DownloadType
