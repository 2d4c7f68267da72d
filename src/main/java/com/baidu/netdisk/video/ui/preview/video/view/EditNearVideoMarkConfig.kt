/*
 * Declares a shared string key constant for this package.
 */
package com.baidu.netdisk.video.ui.preview.video.view

const val EDIT_NEAR_VIDEO_MARK_KEY = "edit_near_video_mark_key"
