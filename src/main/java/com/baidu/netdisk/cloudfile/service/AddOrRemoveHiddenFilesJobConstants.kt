package com.baidu.netdisk.cloudfile.service

// 添加或取消隐藏文件的常量

/**
 * 标签，用于日志输出标记
 */
private const val TAG = "AddOrRemoveHiddenFilesJob"

/**
 * 添加隐藏
 */
private const val ADD_HIDDEN_OPTION = 1

/**
 * 取消隐藏
 */
private const val REMOVE_HIDDEN_OPTION = 0
