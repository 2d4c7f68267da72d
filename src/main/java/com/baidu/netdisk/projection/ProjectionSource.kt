/*
 * Holds one video's projection data: its name, optional path and fsid, resolutions, token and play
 * URLs for each smooth tier. From the immutable maxResolution it derives two flags, one for
 * 1080p-or-higher and one for 720p-or-higher.
 */
package com.baidu.netdisk.projection

import com.baidu.netdisk.preview.video.VideoPlayerConstants

data class ProjectionSource(
    val videoName: String,
    val videoPath: String?,
    val videoFsid: String?,
    val originResolutionValue: String,
    val maxResolution: VideoPlayerConstants.VideoPlayResolutionUI,
    val thirdToken: String,
    val originPlayUrl: String?,
    val smooth360PlayUrl: String,
    val smooth480PlayUrl: String,
    val smooth720PlayUrl: String,
    val smooth1080PlayUrl: String
) {
    /**
     * True only for the 4K, 2K and 1080P maxima; every other value gives false.
     */
    val isAtLeast1080p = (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K
            || maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K
            || maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P)

    /**
     * The same check as isAtLeast1080p plus 720P, so whenever isAtLeast1080p is true this is true
     * as well.
     */
    val isAtLeast720p = (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K
            || maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K
            || maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P
            || maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P)
}
