package com.baidu.netdisk.kernel.architecture.viewmodel

/**
 * 类描述:  使用案例触发的位置
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class CaseTrigger
