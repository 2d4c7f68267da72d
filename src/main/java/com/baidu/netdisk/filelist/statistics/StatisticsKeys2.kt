package com.baidu.netdisk.filelist.statistics

// 文件列表来源参数
private const val SOURCE_KEY: String = "source"
