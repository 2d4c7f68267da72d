package com.baidu.netdisk.compute.job

/**
 * JobInfo.flags.status
 * 设为不可用
 */
const val STATUS_DISABLED = 0

/**
 * 可用的
 */
const val STATUS_ENABLED = 1

/**
 * JobInfo.flags.mode
 *
 * 默认模式，即不自启的
 */
const val MODE_NONE = 0

/**
 * 按添加顺序自启的
 */
const val MODE_ALL = 1
