/*
 * Holds the backup flags for a product. init turns both file and video on for "vip", "svip" and
 * "privilegecard_life", turns them off for any other name, and returns the same object.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 会员相册备份
 *
 */
class ConfigBackup : IPrivilegeConfig, NoProguard {

    @JvmField
    @SerializedName("file")
    var file: Boolean = false

    @JvmField
    @SerializedName("video")
    var video: Boolean = false

    /**
     * init never changes this value; only resetSyncVipThreshold or code in the same module can set
     * it back to SYNC_VIP_THRESHOLD.
     */
    @SerializedName("sync_vip_threshold")
    var syncVipThreshold = SYNC_VIP_THRESHOLD
        internal set

    fun resetSyncVipThreshold() {
        syncVipThreshold = SYNC_VIP_THRESHOLD
    }

    override fun init(productName: String): IPrivilegeConfig {
        when (productName) {
            "vip", "svip" -> {
                video = true
                file = true
            }
            "privilegecard_life" -> {
                file = true
                video = true
            }
            else -> {
                video = false
                file = false
            }
        }
        return this
    }

}
