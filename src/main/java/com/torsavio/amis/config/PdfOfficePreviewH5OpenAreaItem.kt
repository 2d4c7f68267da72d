/*
 * Gson model for one configuration node keyed by "node_key", carrying one Long value each for the
 * Excel, PDF, PPT and Word preview fields.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The four preview fields are nullable, so a JSON key that is absent leaves its field null.
 */
data class PdfOfficePreviewH5OpenAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("pdf_office_preview_h5_excel")
    val pdfOfficePreviewH5Excel: Long?,
    @SerializedName("pdf_office_preview_h5_pdf")
    val pdfOfficePreviewH5Pdf: Long?,
    @SerializedName("pdf_office_preview_h5_ppt")
    val pdfOfficePreviewH5Ppt: Long?,
    @SerializedName("pdf_office_preview_h5_word")
    val pdfOfficePreviewH5Word: Long?,
)
