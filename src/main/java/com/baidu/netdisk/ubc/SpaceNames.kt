/*
 * Names the video, network and upload log spaces; UbcLogConfig matches the same literals directly.
 */
package com.baidu.netdisk.ubc

object SpaceNames {
    private const val VIDEO = "video"
    private const val NETWORK = "network"
    private const val UPLOAD = "upload"
}
