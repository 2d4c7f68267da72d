@file:JvmName("CompositeMode")

package com.baidu.netdisk.kernel.architecture.viewmodel

/*
 * 类描述:  组合用 case 类型
 */
const val MODE_NONE = 0
/**
 * Values passed as breakType to UseCaseGroup; MODE_NONE makes the group ignore results.
 */
const val MODE_ANY = 1
const val MODE_ALL = 2
