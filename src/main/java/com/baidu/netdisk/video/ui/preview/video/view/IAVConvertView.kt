/*
 * Callbacks that report a conversion to a VideoPlayType as in progress, done with play info, or
 * failed.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo

interface IAVConvertView {

    fun onConverting(toType: VideoPlayType, showAnimator: Boolean)

    fun onConvertSuccess(videoPlayInfo: FinalVideoPlayInfo, toType: VideoPlayType)

    fun onConvertError(toType: VideoPlayType)
}
