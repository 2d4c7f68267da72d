/*
 * String constants naming cloud file result types, plus the HAS_MORE key for result extras.
 */
package com.baidu.netdisk.cloudfile.service

object CloudFileResultKeys {

    const val TYPE_PUSH = "PUSH"
    const val TYPE_FILE_LIST = "FILE_LIST"
    const val TYPE_CLOUD_UNZIP = "CLOUD_UNZIP"
    const val TYPE_CLOUD_IMAGE = "CLOUD_IMAGE"
    const val TYPE_CLOUD_VIDEO = "CLOUD_VIDEO"

    const val EXTRA_HAS_MORE = "HAS_MORE"
}
