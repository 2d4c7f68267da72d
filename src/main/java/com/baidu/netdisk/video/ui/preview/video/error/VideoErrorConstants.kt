/*
 * Names the bundled asset file that holds the local error list.
 */
package com.baidu.netdisk.video.ui.preview.video.error

private const val errorListFileName = "video_error_list.json"
