package com.baidu.netdisk.base.storage.config

/**
 * 文档转PDF功能常量定义
 */
private const val DEFAULT_GUIDE_INTERVAL = 7  // 默认引导间隔天数
