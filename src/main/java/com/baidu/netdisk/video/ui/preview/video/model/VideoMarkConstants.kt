/*
 * Holds the mark cap that MarkManager.isAtLimit checks list size against.
 */
package com.baidu.netdisk.video.ui.preview.video.model

object VideoMarkConstants {
    const val MAX_MARKS = 50
}
