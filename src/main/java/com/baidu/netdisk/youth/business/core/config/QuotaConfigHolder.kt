package com.baidu.netdisk.youth.business.core.config

import com.torsavio.amis.config.YouthBusinessAreaItem

/**
 * 扩容活动配置的读取入口
 */
object QuotaConfigHolder {

    /** 当前的扩容活动配置，未下发时为null */
    fun quotaConfig(): YouthBusinessAreaItem? = getExpandCapacityConfig()
}
