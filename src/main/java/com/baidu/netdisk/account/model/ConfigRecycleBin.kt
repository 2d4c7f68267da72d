/*
 * Works out how many days recycled files are kept for a product and growth level. init picks one
 * of the per-level maps. The companion getters rebuild a config for a product from the stored
 * "private_level_privilege" preference. Both lookups go through getOrSmallest, with 10 as the
 * final fallback.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.config.ConfigPreferences
import com.google.gson.annotations.SerializedName

/**
 * 获取文件回收站的保存时间
 */
private val KEEP_PERIOD_PACKAGE_MAP = mapOf(
        0 to 15, 1 to 15, 2 to 15, 3 to 15,
        4 to 15, 5 to 15, 6 to 15, 7 to 15, 8 to 15)

class ConfigRecycleBin : IPrivilegeConfig {

    companion object {
        const val KEEP_PERIOD_EXCEPTION_VALUE = 10
        val KEEP_PERIOD_VIP_MAP = mapOf(0 to 15, 1 to 15, 2 to 17,
                3 to 19, 4 to 22, 5 to 25, 6 to 28, 7 to 30, 8 to 30)
        val KEEP_PERIOD_SVIP_MAP = mapOf(0 to 30, 1 to 30, 2 to 35,
                3 to 40, 4 to 45, 5 to 60, 6 to 75, 7 to 90, 8 to 100)
        val KEEP_PERIOD_NORMAL_MAP = mapOf(0 to 10, 1 to 10, 2 to 10, 3 to 10, 4 to 10,
                5 to 10, 6 to 10, 7 to 10, 8 to 10)

        @JvmStatic
        fun getNoVipKeepPeriod() = getCurrentLevelData("no_product")

        @JvmStatic
        fun getVipKeepPeriod() = getCurrentLevelData("vip")

        @JvmStatic
        fun getSvipKeepPeriod() = getCurrentLevelData("svip")

        /**
         * Uses the parsed config's recycle bin entry, or a fresh init of the product if there is
         * none. For example, "svip" at level 4 gives 45, and a level missing from the map gives
         * that map's smallest value, 30.
         */
        private fun getCurrentLevelData(product: String): Int {
            val currentLevel = MemberManager.getGrowthLevel()
            val privileges = PrivilegeConfigCreator().createPrivilegeConfigs(ConfigPrivileges(ConfigPreferences.getInstance().getString("private_level_privilege")), product)
            return (((privileges?.recycleBin ?: ConfigRecycleBin().init(product)) as? ConfigRecycleBin)?.keepPeriodMap?.getOrSmallest(currentLevel, KEEP_PERIOD_EXCEPTION_VALUE))
                    ?: KEEP_PERIOD_EXCEPTION_VALUE
        }
    }

    @SerializedName("keep_period_map")
    private var keepPeriodMap: Map<Int, Int>? = null

    // Same lookup on this object's own map; when the map is null, the result is 10.
    fun getCurrentLevelData(): Int {
        return keepPeriodMap?.getOrSmallest(MemberManager.getGrowthLevel(), KEEP_PERIOD_EXCEPTION_VALUE) ?: KEEP_PERIOD_EXCEPTION_VALUE
    }

    override fun init(productName: String): IPrivilegeConfig {
        keepPeriodMap = when (productName) {
            "vip" -> KEEP_PERIOD_VIP_MAP
            "svip" -> KEEP_PERIOD_SVIP_MAP
            "privilegecard_audio_visual" -> KEEP_PERIOD_PACKAGE_MAP
            "privilegecard_life" -> KEEP_PERIOD_PACKAGE_MAP
            "privilegecard_work" -> KEEP_PERIOD_PACKAGE_MAP
            else -> KEEP_PERIOD_NORMAL_MAP
        }
        return this
    }
}
