/*
 * Sets the entrance's top text view from the account privilege and the normal-user tip. Unlike the
 * limit and new-tag handlers, it forwards to next on every path. Its view state is therefore only
 * a default that a later handler can replace.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * vip图标处理
 */
internal class VipIconHandler(val layout: VideoToAudioLayout, val config: VideoToAudioConfig?) : TipHandler() {
    override fun show() {
        // A null privilege result counts as not enabled and takes the else branch.
        if (AccountContext.privilegeVideoToAudioEnabled() == true) {
            d("show svip icon")
            layout.tvVideoToAudioTop.makeGone()
        } else {
            d("show normal icon")
            val tip = config?.normalUserTip
            val context = layout.tvVideoToAudioTop.resources
            layout.tvVideoToAudioTop.apply {
                // A null config, a null tip or an empty tip hides the view instead of showing an
                // empty badge.
                if (tip.isNullOrEmpty()) {
                    makeGone()
                } else {
                    show()
                    text = tip
                    setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
                    setTextColor(context.getColor(R.color.black_333333))
                }
            }
        }
        // This runs after both branches, so any later link may overwrite the visibility, text or
        // colours set above.
        next?.show()
    }
}
