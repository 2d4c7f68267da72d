/*
 * Holds whether video files may be uploaded; init enables it only for vip, svip and
 * privilegecard_life, clearing it for every other product.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.utils.NoProguard

/**
 * 上传文件夹
 */
class ConfigUpload : IPrivilegeConfig, NoProguard {
    /** 是否允许上传视频文件  */
    @JvmField
    var video: Boolean = false

    override fun init(productName: String): IPrivilegeConfig {
        when (productName) {
            "vip", "svip", "privilegecard_life" -> {
                video = true
            }
            else -> {
                video = false
            }
        }
        return this
    }
}
