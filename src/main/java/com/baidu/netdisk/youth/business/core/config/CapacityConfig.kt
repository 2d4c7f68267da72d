/*
 * Holds capacity-expansion limits and on/off flags and reads the expansion activity's entry from
 * the persisted youth business area config.
 */
@file:JvmName("CapacityConfig")

package com.baidu.netdisk.youth.business.core.config

import android.content.Context
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.amis.config.YouthBusinessArea
import com.torsavio.amis.config.YouthBusinessAreaItem
import com.torsavio.amis.key.AmisKey
import com.bralatec.library.objectpersistence.PersistentStoreCompat

/*
 * 扩容链路相关配置
 */

/** 扩容限制 */
const val MAX_CAPACITY_BYTES = 200L shl 30 //200G

const val DEFAULT_CAPACITY = 0L //无

/** 扩容活动是否生效（1：生效，0：不生效） */
const val ENABLED_STATE = 1L

/**
 * Counterpart to ENABLED_STATE, meaning the activity is off.
 */
const val DISABLED_STATE = 0L

/** 扩容活动信息key */
private const val EXPAND_CONFIG_KEY = "expand_capacity_config"

/** 获取扩容活动信息 */
fun getExpandCapacityConfig(): YouthBusinessAreaItem? {
    return runCatching {
        val context: Context = BaseApplication.getInstance()
        val persistentStore = PersistentStoreCompat(context)
        val businessArea = persistentStore.get(AmisKey.YOUTH_BUSINESS_AREA.value, YouthBusinessArea::class.java)
        // Takes the first matching item. It yields null when nothing is stored or no item matches,
        // and runCatching also turns any read failure into null.
        businessArea?.youthBusinessAreaItems?.firstOrNull { it.nodeKey == EXPAND_CONFIG_KEY }
    }.getOrNull()
}
