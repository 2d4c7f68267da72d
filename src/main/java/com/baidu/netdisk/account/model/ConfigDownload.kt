/*
 * Holds whether original download speed is on. init sets originSpeedEnable to true only for "svip"
 * and to false for every other product name, then returns itself.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 下载配置
 *
 */
class ConfigDownload : IPrivilegeConfig, NoProguard {
    @JvmField
    @SerializedName("origin_speed_enable")
    var originSpeedEnable: Boolean = false

    override fun init(productName: String): IPrivilegeConfig {
        originSpeedEnable = when (productName) {
            "svip" -> true
            else -> false
        }
        return this
    }
}
