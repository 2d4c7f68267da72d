/*
 * Marks type uses; the annotation is kept only in source.
 */
package com.baidu.netdisk.video.ui.preview.video.view

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
internal annotation class SourceTypeUseAnnotation
