/*
 * Shows a limited-time-free tip in the entrance's top text view, or hides the view and passes
 * control to the next handler.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * 限时免费处理
 */
internal class LimitTipHandler(val layout: VideoToAudioLayout, val config: VideoToAudioConfig?) : TipHandler() {
    override fun show() {
        d("进入限免处理")
        // The == true and != true tests count a null privilege result as false and a null config
        // as "not free". A null config therefore always falls through to the next handler.
        if (AccountContext.privilegeVideoToAudioEnabled() == true || config?.freeForLimitTime != true) {
            layout.tvVideoToAudioTop.makeGone()
            next?.show()
        } else {
            // This branch does not call next, so later handlers do not run while this tip is
            // shown. Config is non-null here, because reaching it needs freeForLimitTime == true.
            d("show 限免")
            val context = layout.tvVideoToAudioTop.resources
            layout.tvVideoToAudioTop.apply {
                show()
                setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
                text = config.entranceFreeForLimitTip
                setTextColor(context.getColor(R.color.black_333333))
            }
        }
    }
}
