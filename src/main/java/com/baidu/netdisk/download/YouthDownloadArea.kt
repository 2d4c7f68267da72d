/*
 * Gson-mapped versioned config whose cfg_list entries are youth download settings; the list may be
 * null.
 */
package com.baidu.netdisk.download

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class YouthDownloadArea(
    @SerializedName("cfg_list")
    val list: List<YouthDownloadConfig>?
) : VersionedConfig()
