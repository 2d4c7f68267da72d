/*
 * Wraps a versioned JSON config whose cfg_list is read into PdfOfficePreviewH5OpenAreaItem
 * entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5OpenArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<PdfOfficePreviewH5OpenAreaItem>
)
