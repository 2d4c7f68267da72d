/*
 * Holds one string constant, PDF_WORD_ACTIVE, kept in a single place.
 */
package com.baidu.netdisk.main.model.data.pdfword

object PdfWordConstants {
    const val PDF_WORD_ACTIVE = "pdf_word_active"
}
