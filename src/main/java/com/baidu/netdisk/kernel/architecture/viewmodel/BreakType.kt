/*
 * Source-only marker annotation for types and parameters, dropped from compiled classes.
 */
package com.baidu.netdisk.kernel.architecture.viewmodel

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class BreakType
