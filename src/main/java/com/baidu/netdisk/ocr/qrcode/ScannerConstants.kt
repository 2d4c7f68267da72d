/*
 * REQUEST_PICK_IMAGE labels the gallery pick and is matched in onActivityResult.
 */
package com.baidu.netdisk.ocr.qrcode

object ScannerConstants {
    const val REQUEST_PICK_IMAGE = 1
    const val MAX_COUNT = 1
}
