/*
 * Pairs a tab id, which OCRTabAdapter compares with currentTab, with its title and the control it
 * shows or hides.
 */
package com.baidu.netdisk.doc_scan.ocr

internal class TabItem(val index:Int, val title:String, val control:IOCRTakePhotoControl)
