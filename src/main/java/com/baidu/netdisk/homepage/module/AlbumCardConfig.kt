/*
 * Maps the rule_type and expired_time JSON fields into two integers, with an EfficientJson
 * annotation.
 */
package com.baidu.netdisk.homepage.module

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class AlbumCardConfig(@SerializedName("rule_type") val ruleType: Int, @SerializedName("expired_time")val expiredTime: Int)
