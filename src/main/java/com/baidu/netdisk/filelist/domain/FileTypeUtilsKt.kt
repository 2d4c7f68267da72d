/*
 * Reports whether a string holding one extension, or several joined by slashes, is a video type,
 * asking FileType about a file named test plus each extension.
 */
package com.baidu.netdisk.filelist.domain

import com.baidu.netdisk.base.utils.FileType

fun String.isVideoType(): Boolean {
    if (this.isEmpty())
        return false
    return if (this.contains("/")) {
        val split = this.split("/")
        if (split.isEmpty()) {
            false
        } else {
            split.any { extension ->
                FileType.isVideo("test.".plus(extension))
            }
        }
    } else {
        FileType.isVideo("test.".plus(this))
    }
}
