/*
 * Holds whether garbage cleaning is on. init sets cleanEnable to true only for "svip" and
 * "privilegecard_work", to false for other names, and returns the same object.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 垃圾清理
 */
class ConfigGarbageClean : IPrivilegeConfig, NoProguard {

    @SerializedName("clean_enable")
    var cleanEnable: Boolean = false

    override fun init(productName: String): IPrivilegeConfig {
        cleanEnable = when (productName) {
            "svip", "privilegecard_work" -> true
            else -> false
        }
        return this
    }
}
