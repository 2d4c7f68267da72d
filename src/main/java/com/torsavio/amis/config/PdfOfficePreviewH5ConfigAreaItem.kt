/*
 * Maps one JSON config entry carrying three numeric switches for the PDF and Office H5 preview,
 * keyed by node_key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Each switch is a nullable Long, so an entry may omit any of them independently of the others.
 */
data class PdfOfficePreviewH5ConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("pdf_office_preview_h5_edit_switch")
    val pdfOfficePreviewH5EditSwitch: Long?,
    @SerializedName("pdf_office_preview_h5_open_type_switch")
    val pdfOfficePreviewH5OpenTypeSwitch: Long?,
    @SerializedName("pdf_office_preview_h5_switch")
    val pdfOfficePreviewH5Switch: Long?
)
