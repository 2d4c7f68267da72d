/*
 * Reads the stored data pack area config and returns the item whose node key equals
 * MOBILE_DATA_PACK_CONFIG_KEY, with two extension flags that count as on only when the value is
 * exactly 1, so 0, 2 or any other number reads as off.
 */
package com.baidu.netdisk.datapack

import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.amis.config.DataPackArea
import com.torsavio.amis.config.DataPackAreaItem
import com.torsavio.amis.key.AmisKey
import com.bralatec.library.objectpersistence.PersistentStoreCompat

const val MOBILE_DATA_PACK_CONFIG_KEY = "mobile_data_pack_config"

/**
 * 获取data pack配置
 */
fun getMobileDataPackConfig(): DataPackAreaItem? {
    return try {
        val context = BaseApplication.getInstance()
        val store = PersistentStoreCompat(context)
        val dataPackArea = store.get(AmisKey.DATA_PACK_AREA.value, DataPackArea::class.java)
        dataPackArea?.amisDataPackAreaItems?.firstOrNull { it.amisNodeKey == MOBILE_DATA_PACK_CONFIG_KEY }
    } catch (e: Throwable) {
        null
    }
}

/**
 * 数据包开关是否打开
 */
val DataPackAreaItem.isDataPackSwitchOpen: Boolean
    get() = this.dataPackSwitch == 1L

/**
 * 是否使用FSL高速下载
 */
val DataPackAreaItem.isUseFslHighSpeedDown: Boolean
    get() = this.amisDataPackFslDownSwitch == 1L
