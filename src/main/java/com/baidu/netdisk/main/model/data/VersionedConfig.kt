package com.baidu.netdisk.main.model.data

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 携带 cfg_version 的配置基类。
 */
@EfficientJson
open class VersionedConfig(
    @SerializedName("cfg_version") val version: Long = ConfigDefaults.DEFAULT_VERSION
)
