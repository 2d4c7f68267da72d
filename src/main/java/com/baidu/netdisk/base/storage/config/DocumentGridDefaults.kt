package com.baidu.netdisk.base.storage.config

// 默认值定义
private const val DEFAULT_CONVERT_TYPE = 1
