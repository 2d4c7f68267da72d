/*
 * Holds whether light document editing is on. init sets enbable to true only for "vip", "svip" and
 * "privilegecard_work" and returns itself.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 轻文档编辑配置项
 */
class ConfigDocument : IPrivilegeConfig, NoProguard {
    @SerializedName("enable")
    var enbable: Boolean = false

    override fun init(productName: String): IPrivilegeConfig {
        enbable = when (productName) {
            "vip", "svip", "privilegecard_work" -> true
            else -> false
        }
        return this
    }
}
