package com.baidu.netdisk.main.model.data

/**
 * 配置相关的默认值常量。
 */
object ConfigDefaults {
    /** 后端未下发 cfg_version 时的默认值。 */
    const val DEFAULT_VERSION: Long = 0L
}
