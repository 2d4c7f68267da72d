/*
 * Names the cache subfolder holding per-fsid video mark thumbnails.
 */
package com.baidu.netdisk.video.ui.preview.video.model.response

object VideoMarkThumbsConstants {
    const val THUMBS_DIR_NAME = "videomark_thumbs"
}
