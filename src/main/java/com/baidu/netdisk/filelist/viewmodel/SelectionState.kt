package com.baidu.netdisk.filelist.viewmodel

/**
 * Marks a type or parameter as holding a selection state.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class SelectionState
