package com.baidu.netdisk.kernel.architecture.data

/**
 * @Description: 基类的 Dao
 * 无需任何声明，只是为了标记需要管理的 Dao
 */
interface BaseDao
