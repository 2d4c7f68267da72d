package com.baidu.netdisk.ui

/**
 * 字节相关的常量
 *
 */
private const val BYTES_PER_MB = 1024 * 1024L
