package com.baidu.netdisk.datapack.io.model

/**
 * 流量包相关常量
 */
object FlowInfoConstants {
    /**
     * 本地更新时间的键
     */
    const val KEY_LOCAL_UPDATE_TIME = "local_update_time"
    
    /**
     * available字段的默认值
     */
    const val DEFAULT_AVAILABLE = -1L
}
