/*
 * Declares a file-private default level of 1, usable only here.
 */
@file:JvmName("AccountConstants")

package com.baidu.netdisk.account

private const val defaultLevel = 1
