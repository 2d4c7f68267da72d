package com.torsavio.kotlin.service

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 用来定义Result Fail情况下，Server返回的错误码
 *
 * @property noError 返回值类型为Int，用来修饰错误码常量值
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_SETTER)
annotation class ErrorCode(val noError: Int)
