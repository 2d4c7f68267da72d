/*
 * Holds the fsids and filesInJson argument keys as private constants.
 */
package com.baidu.netdisk.share_channel

object ShareChannelKeys {
    private const val FSIDS_KEY = "fsids"
    private const val FILES_IN_JSON_KEY = "filesInJson"
}
