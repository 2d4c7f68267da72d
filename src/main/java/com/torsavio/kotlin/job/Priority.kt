/*
 * Priority constants: HIGH is 1, MIDDLE 0, LOW -1, and CONCURRENT is Int.MAX_VALUE.
 */
package com.torsavio.kotlin.job

/**
 * 优先级定义
 */
const val HIGH = 1
const val MIDDLE = 0
const val LOW = -1
const val CONCURRENT = Int.MAX_VALUE
