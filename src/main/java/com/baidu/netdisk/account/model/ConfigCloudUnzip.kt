/*
 * Describes the cloud unzip size limits for a product. init fills a flat limit and a
 * per-growth-level map from the companion constants. getCurrentLimitPackageSize then picks the
 * entry for the user's level from MemberManager. SVipUnzipFileSize rebuilds the svip config from
 * stored preferences to read that limit.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.config.ConfigPreferences
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

class ConfigCloudUnzip : IPrivilegeConfig, NoProguard {

    @SerializedName("package_size_limit")
    var limitPackageSize: Long = 0L

    @SerializedName("package_size_limit_map")
    var limitPackageSizeMap: Map<Int, Long>? = null

    @SerializedName("inside_file_size_limit")
    val limitInsideFileSize = 50 * M

    /**
     * Tries the map entry for the current growth level, then the smallest value in the map, then
     * limitPackageSize. For example, an svip config at level 5 yields 8G + 2G = 10G.
     */
    fun getCurrentLimitPackageSize(): Long {
        val currentLevel = MemberManager.getGrowthLevel()
        return limitPackageSizeMap?.get(currentLevel)
                ?: limitPackageSizeMap?.run { values.min() }
                ?: limitPackageSize
    }

    override fun init(productName: String): IPrivilegeConfig {
        when (productName) {
            "vip" -> {
                limitPackageSize = ZIP_MAX_SIZE_VIP
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_VIP
            }
            "svip" -> {
                limitPackageSize = ZIP_MAX_SIZE_SVIP
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_SVIP
            }
            "privilegecard_work", "privilegecard_audio_visual" -> {
                // Keeps the larger of the existing limit and 2G, so a fresh object gets 2G while a
                // higher limit already set survives. The empty map has no level entry, so the
                // level lookup finds nothing.
                limitPackageSize = Math.max(ZIP_MAX_SIZE_WORK, limitPackageSize)
                limitPackageSizeMap = mapOf()
            }
            else -> {
                // The default map gives 0 at every level, so other product names get a zero limit.
                limitPackageSize = 0L
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_DEFAULT
            }
        }
        return this
    }

    companion object {
        const val M = 1024 * 1024L
        const val G = M * 1024
        const val ZIP_MAX_COUPON_SIZE = 8 * G.toLong()
        const val LARGE_ZIP_SIZE = 500 * M.toLong()
        private const val FILE_INSIDE_ZIP_MAX_SIZE_VIP = 50 * M.toLong()
        private const val ZIP_MAX_SIZE_VIP = 2 * G.toLong()
        private const val ZIP_MAX_SIZE_SVIP = 8 * G.toLong()
        private const val ZIP_MAX_SIZE_WORK = 2 * G.toLong()

        val ZIP_MAX_SIZE_MAP_DEFAULT = mapOf(
                0 to 0L, 1 to 0L, 2 to 0L, 3 to 0L,
                4 to 0L, 5 to 0L, 6 to 0L, 7 to 0L, 8 to 0L)
        /**
         * Levels 0 to 2 get 2G, 3 and 4 get 3G, 5 and 6 get 4G, level 7 gets 6G, and level 8 gets
         * the svip base of 8G.
         */
        val ZIP_MAX_SIZE_MAP_VIP = mapOf(
                0 to ZIP_MAX_SIZE_VIP, 1 to ZIP_MAX_SIZE_VIP, 2 to ZIP_MAX_SIZE_VIP,
                3 to (ZIP_MAX_SIZE_VIP + G), 4 to (ZIP_MAX_SIZE_VIP + G),
                5 to (ZIP_MAX_SIZE_VIP + 2 * G), 6 to (ZIP_MAX_SIZE_VIP + 2 * G),
                7 to (ZIP_MAX_SIZE_VIP + 4 * G),
                8 to ZIP_MAX_SIZE_SVIP)
        val ZIP_MAX_SIZE_MAP_SVIP = mapOf(
                0 to ZIP_MAX_SIZE_SVIP, 1 to ZIP_MAX_SIZE_SVIP, 2 to ZIP_MAX_SIZE_SVIP,
                3 to ZIP_MAX_SIZE_SVIP, 4 to ZIP_MAX_SIZE_SVIP,
                5 to (ZIP_MAX_SIZE_SVIP + 2 * G), 6 to (ZIP_MAX_SIZE_SVIP + 2 * G),
                7 to (ZIP_MAX_SIZE_SVIP + 4 * G), 8 to (ZIP_MAX_SIZE_SVIP + 4 * G))


        val SVipUnzipFileSize: Long
            get() {
                // Parses the string stored under "private_level_privilege". If no unzip config
                // comes back, a fresh svip default is used, and 8G is the last fallback.
                val privileges = PrivilegeConfigCreator().createPrivilegeConfigs(ConfigPrivileges(ConfigPreferences.getInstance().getString("private_level_privilege")), "svip")
                return ((privileges?.mCloudUnZip ?: ConfigCloudUnzip().init("svip")) as? ConfigCloudUnzip)?.getCurrentLimitPackageSize()
                        ?: ZIP_MAX_SIZE_SVIP
            }
    }
}
