/*
 * Reads a privileges string from a server JSON body in the constructor, leaving it null when
 * parsing does not succeed.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

/**
 * 个人中心特权服务端配置
 */
@EfficientJson
@Tag("ConfigUserCenterPrivilege")
class UserCenterPrivilegeConfig(body: String) {

    @SerializedName("privileges")
    var privileges: String? = null

    init {
        runCatching {
            // Unlike the other configs, an empty body is not skipped before parsing; any exception
            // is passed to e() and privileges stays null.
            val notice = JsonUtils.fromJson(body, UserCenterPrivilegeConfig::class.java)
            privileges = notice.privileges
        }.onFailure {
            e(it)
        }
    }
}
