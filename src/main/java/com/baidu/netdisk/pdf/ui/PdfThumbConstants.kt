/*
 * Holds the log tag shared by the PDF thumbnail loader, which also uses it as its worker thread's
 * name.
 */
package com.baidu.netdisk.pdf.ui

object PdfThumbConstants {
    const val TAG = "PdfThumbProxy"
}
