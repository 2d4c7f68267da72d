/*
 * Supplies a constant preference key string, marked with a Tag annotation.
 */
package com.baidu.netdisk.video

import com.torsavio.kotlin.extension.Tag

@Tag("getInstallVideoPlayerKeyHasShown")
fun getInstallVideoPlayerKeyHasShown(): String {
    return "com.baidu.netdisk.HAS_SHOWN"
}
