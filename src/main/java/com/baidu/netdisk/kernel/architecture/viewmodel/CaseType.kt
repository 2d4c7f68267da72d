/*
 * Numbered case-type constants; JvmName lets Java callers reach them as static fields of a
 * CaseType class.
 */
@file:JvmName("CaseType")

package com.baidu.netdisk.kernel.architecture.viewmodel

/*
 * 类描述:  使用案例触发的位置
 */
const val CASE_TYPE_0 = 0
const val CASE_TYPE_1 = 1
const val CASE_TYPE_2 = 2
const val CASE_TYPE_3 = 3
const val CASE_TYPE_4 = 4
const val CASE_TYPE_5 = 5
const val CASE_TYPE_6 = 6
const val CASE_TYPE_7 = 7
const val CASE_TYPE_8 = 8
const val CASE_TYPE_9 = 9
const val CASE_TYPE_10 = 10
