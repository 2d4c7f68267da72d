/*
 * Parses the JSON stored under the vip tab skin config key into VipTabSkin objects and declares
 * integer mode constants.
 */
package com.baidu.netdisk.business.main

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.reflect.TypeToken

object VipTabSkinConfig {

    const val MODE_UNKNOWN = -1
    const val MODE_NONE = 0
    const val MODE_NORMAL = 1
    const val MODE_ACTIVE = 2

    /**
     * 获取Tab皮肤列表
     */
    @JvmStatic
    fun getVipTabSkins(): List<VipTabSkin> {
        // Any exception while reading or parsing, or a null parse result, yields an empty list, so
        // callers never receive null.
        return runCatching {
            JsonUtils.fromJson<List<VipTabSkin>>(
                    AppConfig4.getInstance().getString("key_main_vip_tab_skin_config"),
                    object : TypeToken<List<VipTabSkin>>() {}.type
            ) ?: emptyList()
        }.getOrNull() ?: emptyList()
    }

}
