package com.baidu.netdisk.filelist.view

/**
 * Marks an int value as a layout type.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class LayoutType
