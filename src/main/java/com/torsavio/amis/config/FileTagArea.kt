/*
 * Gson wrapper pairing the file tag config version with its list of items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FileTagArea(
    /**配置版本**/
    @SerializedName("cfg_version") val cfgVersion: Long,
    /**
     * 配置数据列表
     */
    @SerializedName("cfg_list") val cfgList:List<FileTagAreaItem>,
)
