/*
 * Holds fixed keys, a log tag and a default mode value.
 */
package com.baidu.flutter.netdisk.pdf

object PdfExtractConstants {

    const val TAG = "PdfExtractActivity"
    const val LOCAL_PATH = "local_path"
    const val PASSWORD = "password"
    const val DEFAULT_MODE = 0
}
