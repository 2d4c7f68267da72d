/*
 * Picks the first quota entry flagged enable 1, without checking its time window, and converts a
 * configured capacity from gigabytes to bytes.
 */
package com.baidu.netdisk.youth.business.core.service.io.model

import com.torsavio.amis.config.YouthBusinessAreaItem

/**
 * 1G 的字节数
 */
private const val ONE_GIGABYTE = 1024L * 1024 * 1024

/**
 * 获取第一个 enable 为 1 的资质
 */
fun BusinessQuotaList.filterEnableQuota(): BusinessQuota? {
    return list?.asSequence()?.filter { it.enable == 1 }?.firstOrNull()
}

/**
 * 配置的扩容上限（字节），配置以G为单位；未配置时为null
 */
fun YouthBusinessAreaItem.maxQuotaSize(): Long? = maxCanBuyCapacityPackage?.times(ONE_GIGABYTE)
