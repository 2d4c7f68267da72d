package com.baidu.netdisk.youth.quota

/** 容量使用率阈值，用于首页容量文案的颜色提示 */
internal object QuotaThresholds {
    /** 使用率 >= 60% 显示橙色 */
    const val MEDIUM_USAGE_RATIO = 0.6
    /** 使用率 >= 90% 显示红色警告 */
    const val HIGH_USAGE_RATIO = 0.9
}
