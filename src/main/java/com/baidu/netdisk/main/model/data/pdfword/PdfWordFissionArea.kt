/*
 * Gson-mapped config whose cfg_list array becomes a list of PdfWordFissionNode, with cfg_version
 * inherited from VersionedConfig.
 */
package com.baidu.netdisk.main.model.data.pdfword

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class PdfWordFissionArea(
    @SerializedName("cfg_list")
    val list: List<PdfWordFissionNode>
) : VersionedConfig()
