package com.baidu.netdisk.homepage.module

/**
 * description : 首页待展现卡片数据结构
 */

data class HomeListCardDataInfo(val label: Int, val isManager: Int)
