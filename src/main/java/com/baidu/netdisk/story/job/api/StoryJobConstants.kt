package com.baidu.netdisk.story.job.api

/**
 * 根据关联故事集算法判定为生成短标签（数据库字段）
 */
private const val VALID_ID = 1

/**
 * 根据关联故事集算法判定为不生成短标签（数据库字段）
 */
private const val INVALID_ID = -1
