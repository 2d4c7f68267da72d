/*
 * Holds one log space's name, level and write switch, parsed from the space_log_settings entries
 * of UbcLogConfig JSON.
 */
package com.baidu.netdisk.ubc

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
class SpaceLogSetting(
        @SerializedName("space_name") var spaceName: String = "",
        @SerializedName("log_level") var logLevel: String = "debug",
        @SerializedName("write_enable") var writeEnable: Boolean = false
)
