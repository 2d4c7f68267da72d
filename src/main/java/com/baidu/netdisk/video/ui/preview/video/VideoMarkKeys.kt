/*
 * Holds the fragment's log tag and the config key for the auto-display setting.
 */
package com.baidu.netdisk.video.ui.preview.video

object VideoMarkKeys {
    const val TAG = "VideoMarkManagerFragment"
    const val AUTO_DISPLAY_KEY = "auto_display_key"
}
