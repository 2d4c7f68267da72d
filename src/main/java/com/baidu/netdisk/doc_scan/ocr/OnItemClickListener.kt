/*
 * Receives the adapter position of a tapped tab from OCRTabAdapter, after fast double clicks are
 * filtered out.
 */
package com.baidu.netdisk.doc_scan.ocr

internal interface OnItemClickListener{
    fun onItemClick(position:Int)
}
