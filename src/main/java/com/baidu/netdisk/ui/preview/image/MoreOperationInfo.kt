package com.baidu.netdisk.ui.preview.image

/**
 * 更多操作配置信息
 * */
data class MoreOperationInfo(
    val title: String,
    val type: Int,
    val icon: String,
    val res:Int = 0,
    val statistics: String,
    val extra: String
)
