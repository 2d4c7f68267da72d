/*
 * Final tip step for the video mark entrance. It takes the SVIP tip from config when the account
 * has the video mark privilege, otherwise the normal-user tip. A missing or empty tip hides
 * markTip and returns without calling any next handler. Otherwise it shows the tip in yellow and
 * still calls next.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.base.storage.config.MarkConfig
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

@Tag("VideoMarkSVipUI")
internal class EntranceFinalStep(val layout: VideoMarkLayout, val config: MarkConfig?) :
    TipStateHandler() {
    override fun show() {
        val tip = if (AccountContext.privilegeVideoMarkEnabled() == true) {
            "show svip icon".d()
            config?.svipUserTip
        } else {
            config?.normalUserTip
        }
        "show normal icon".d()
        layout.markTip.apply {
            if (tip.isNullOrEmpty()) {
                visibility = View.GONE
                // This return leaves show() itself, so no later handler runs.
                return
            }
            visibility = View.VISIBLE
            text = tip
            setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
            setTextColor(resources.getColor(R.color.black_333333))
            next?.show()
        }
    }

}
