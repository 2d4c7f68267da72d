/*
 * Holds whether online video speed-up is allowed, filled either by Gson from the
 * "video_speed_enable" key or from a product name through init.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

class ConfigSpeedUp : IPrivilegeConfig, NoProguard {
    @SerializedName("video_speed_enable")
    var speedOnlineEnable = false
        internal set

    override fun init(productName: String): IPrivilegeConfig {
        // Any product not listed, including unknown names, resets the flag to false.
        when (productName) {
            "svip", "privilegecard_audio_visual", "privilegecard_audio_video" -> {
                speedOnlineEnable = true
            }
            else -> {
                speedOnlineEnable = false
            }
        }
        return this
    }
}
