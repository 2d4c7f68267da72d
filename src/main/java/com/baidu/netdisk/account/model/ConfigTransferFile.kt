/*
 * Gives the cap on how many files a save (transfer) may hold, for each product tier and growth
 * level. init picks one of three built-in level maps by product name, and Gson can replace that
 * map from "save_file_limit_map". getCurrentLevelData first tries the server-stored privilege
 * config kept under "private_level_privilege". If that config is missing, it falls back to a
 * locally initialized instance. It then looks up the growth level, ending at 500 whenever the
 * config or the map is missing.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.config.ConfigPreferences
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 转存文件的数量限制
 */
class ConfigTransferFile : IPrivilegeConfig, NoProguard {

    companion object {
        /**
         * Fallback cap used for every normal-user level and whenever no config or map is
         * available.
         */
        private const val SAVE_FILE_EXCEPTION_LIMIT = 500
        // 普通用户转存限制
        val SAVE_FILE_NORMAL_LIMIT_MAP = mapOf(
            0 to SAVE_FILE_EXCEPTION_LIMIT,
            1 to SAVE_FILE_EXCEPTION_LIMIT,
            2 to SAVE_FILE_EXCEPTION_LIMIT,
            3 to SAVE_FILE_EXCEPTION_LIMIT,
            4 to SAVE_FILE_EXCEPTION_LIMIT,
            5 to SAVE_FILE_EXCEPTION_LIMIT,
            6 to SAVE_FILE_EXCEPTION_LIMIT,
            7 to SAVE_FILE_EXCEPTION_LIMIT,
            8 to SAVE_FILE_EXCEPTION_LIMIT
        )

        // 普通VIP 用户转存限制
        val SAVE_FILE_VIP_LIMIT_MAP = mapOf(
            0 to 3000,
            1 to 3000,
            2 to 4000,
            3 to 5000,
            4 to 6000,
            5 to 8000,
            6 to 10000,
            7 to 15000,
            8 to 20000
        )

        // SVIP 用户转存限制
        val SAVE_FILE_SVIP_LIMIT_MAP = mapOf(
            0 to 50000,
            1 to 50000,
            2 to 60000,
            3 to 70000,
            4 to 80000,
            5 to 100000,
            6 to 120000,
            7 to 150000,
            8 to 200000
        )

        /**
         * Rebuilds the privilege config from preferences on every call, so a newly stored server
         * config takes effect without restarting.
         */
        private fun getCurrentLevelData(product: String, growthLevel: Int? = MemberManager.getGrowthLevel()): Int {
            val key = "private_level_privilege"
            val classPrivilege = ConfigPrivileges(ConfigPreferences.getInstance().getString(key))
            // If no configs are created, or they lack configSaveFile, a fresh instance with the
            // product's built-in map is used instead.
            val configSaveFile = PrivilegeConfigCreator().createPrivilegeConfigs(classPrivilege, product)?.configSaveFile
                    ?: ConfigTransferFile().init(product)

            // The safe cast gives null if configSaveFile is some other IPrivilegeConfig, and a
            // null map also ends in 500; the growth level and the 500 fallback go to getOrSmallest
            // for the lookup.
            return (configSaveFile as? ConfigTransferFile)?.saveFileLimitMap?.getOrSmallest(growthLevel, SAVE_FILE_EXCEPTION_LIMIT) ?: SAVE_FILE_EXCEPTION_LIMIT
        }

        /**
         * Static for Java callers; the growth level defaults to the current member's level.
         */
        @JvmStatic
        fun getSVipTransferFileCount(growthLevel: Int? = MemberManager.getGrowthLevel()) =
                getCurrentLevelData("svip", growthLevel)
    }

    @SerializedName("save_file_limit_map")
    private var saveFileLimitMap: Map<Int, Int>? = null

    override fun init(productName: String): IPrivilegeConfig {
        saveFileLimitMap = when (productName) {
            "svip" -> SAVE_FILE_SVIP_LIMIT_MAP
            "vip" -> SAVE_FILE_VIP_LIMIT_MAP
            else -> SAVE_FILE_NORMAL_LIMIT_MAP
        }
        return this
    }

}
