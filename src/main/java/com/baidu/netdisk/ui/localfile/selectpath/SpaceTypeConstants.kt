package com.baidu.netdisk.ui.localfile.selectpath

object SpaceTypeConstants {
    /** 选择网盘层级的入参 普通网盘*/
    const val SPACE_TYPE_NORMAL: Int = 0
    /** 选择网盘层级的入参 工作空间*/
    const val SPACE_TYPE_WORK: Int = 1
    /** 选择网盘层级的入参 企业空间*/
    const val SPACE_TYPE_ENTERPRISE: Int = 2
}
