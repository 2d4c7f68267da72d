/*
 * Shared log tag; BlockUploadConfig logs JSON parse failures under it.
 */
package com.baidu.netdisk.transfer

object BlockUploadLogTag {

    const val TAG = "ConfigBlockUpload"

}
