/*
 * Holds one shared request code constant and no other logic.
 */
package com.baidu.netdisk.document

object RequestCodes {
    const val REQUEST_CODE = 10001
}
