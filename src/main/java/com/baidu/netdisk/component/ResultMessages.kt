/*
 * Exposes one top-level function returning a fixed success string.
 */
@file:JvmName("ResultMessages")

package com.baidu.netdisk.component

fun getSuccessMessage() = "success!"
