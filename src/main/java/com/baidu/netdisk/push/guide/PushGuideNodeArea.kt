/*
 * Wraps the cfg_list JSON array of PushGuideNode entries as a VersionedConfig subclass.
 */
package com.baidu.netdisk.push.guide

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class PushGuideNodeArea(
    @SerializedName("cfg_list") val list: List<PushGuideNode>
) : VersionedConfig()
