/*
 * Builds the membership REST base URL, switching it to plain http on a custom host when the debug
 * config value "yun_domain" is set and not empty.
 */
package com.baidu.netdisk.transfer

import com.baidu.netdisk.kernel.log.DebugSetConfig

object MembershipUrl {

    private const val PAN_BASE_URL = "https://pan.baidu.com"

    private const val MEMBERSHIP_URL = "$PAN_BASE_URL/rest/2.0/membership"

    fun getMembershipUrl(): String {
        val customUrl =
            DebugSetConfig.getInstance().getConfigValue("yun_domain")

        // 配置了自定义域名时改用 http，并替换域名
        return customUrl?.let {
            if (it != "") {
                MEMBERSHIP_URL.replace("https://", "http://")
                    .replace("pan.baidu.com", it.trim { c -> c <= ' ' })
            } else {
                MEMBERSHIP_URL
            }
        } ?: MEMBERSHIP_URL
    }

}
