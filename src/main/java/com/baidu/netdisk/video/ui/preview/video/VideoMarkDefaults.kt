/*
 * Holds one shared integer constant, zero, named as a default value.
 */
package com.baidu.netdisk.video.ui.preview.video

object VideoMarkDefaults {
    const val DEFAULT_VALUE = 0
}
