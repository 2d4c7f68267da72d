/*
 * Holds the log tag that the execSafely helpers pass to Logger2.w when a statement fails.
 */
package com.baidu.netdisk.cloudp2p.provider

object VersionLogTags {
    const val TAG = "Version11100"
}
