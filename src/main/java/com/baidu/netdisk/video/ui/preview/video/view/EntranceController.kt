/*
 * One handler in a chain of tip handlers for the video mark entrance. Until a global flag records
 * that the new-tag guide was seen, it shows a red new tag on layout.markTip and stops there. The
 * tag's text comes from config, falling back to a string resource. Once the flag is set, it hides
 * the tip and passes control to the next handler.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.base.storage.config.MarkConfig
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("VideoMarkNewTagUI")
internal class EntranceController(val layout: VideoMarkLayout, val config: MarkConfig?) :
    TipStateHandler() {

    override fun show() {
        "进入new 处理".d()
        // Once the new-tag guide has been seen, hand over to the next handler
        if (GlobalConfig.getInstance().getBoolean(
                "key_user_guide_video_mark_new",
                false
            )
        ) {
            layout.markTip.visibility = View.GONE
            next?.show()
            return
        }
        "show new tag".d()
        layout.markTip.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.background_radius_5_red_f6534f)
            text = config?.entranceNewTip ?: resources.getString(R.string.entrance_new)
            setTextColor(resources.getColor(R.color.white))
        }
    }

}
