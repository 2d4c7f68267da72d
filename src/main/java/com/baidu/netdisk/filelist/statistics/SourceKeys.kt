package com.baidu.netdisk.filelist.statistics

/** 来源统计相关 key */
private const val sourceName = "source"
