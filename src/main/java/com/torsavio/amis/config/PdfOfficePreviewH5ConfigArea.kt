/*
 * Wraps a versioned JSON config whose cfg_list is parsed into PdfOfficePreviewH5ConfigAreaItem
 * entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5ConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<PdfOfficePreviewH5ConfigAreaItem>
)
