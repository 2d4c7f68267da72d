/*
 * Limited-time-free step for the video mark entrance. When the account lacks the video mark
 * privilege and config sets freeForLimitTime, it shows config's free tip in yellow on markTip and
 * ends the chain. In every other case it hides the tip and defers to the next handler.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.base.storage.config.MarkConfig
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

@Tag("VideoMarkFreeForLimitUI")
internal class EntranceStep(val layout: VideoMarkLayout, val config: MarkConfig?) :
    TipStateHandler() {
    override fun show() {
        "进入限免处理".d()
        // Without the free-for-limited-time tip, hand over to the next handler
        if (AccountContext.privilegeVideoMarkEnabled() == true || config == null || !config.freeForLimitTime) {
            layout.markTip.visibility = View.GONE
            next?.show()
            return
        }
        "show 限免".d()
        layout.markTip.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
            // config is non-null here because of the early return above.
            text = config.entranceFreeForLimitTip
            setTextColor(resources.getColor(R.color.black_333333))
        }
    }

}
