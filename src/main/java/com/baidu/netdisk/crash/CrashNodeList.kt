/*
 * Wraps a cfg_list JSON array of CrashNode entries as a VersionedConfig.
 */
package com.baidu.netdisk.crash

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class CrashNodeList(@SerializedName("cfg_list") val list: List<CrashNode>) : VersionedConfig()
