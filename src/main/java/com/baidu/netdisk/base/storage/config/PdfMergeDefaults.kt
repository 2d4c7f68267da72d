/*
 * Constants visible only in this file: 1024³ bytes and a 7-day interval.
 */
package com.baidu.netdisk.base.storage.config

/**
 * PDF合并功能常量定义
 */
private const val DEFAULT_MAX_SIZE_BYTES = 1024L * 1024L * 1024L // 1GB
private const val DEFAULT_GUIDE_INTERVAL = 7  // 默认引导间隔天数
