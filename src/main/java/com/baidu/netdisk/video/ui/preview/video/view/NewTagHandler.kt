/*
 * Shows a "new" tag in the entrance's top text view until a stored guide flag is true. Once the
 * flag is true, it hides the view and passes control to the next handler.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.d

/**
 * new标签处理
 */
internal class NewTagHandler(val layout: VideoToAudioLayout, val config: VideoToAudioConfig?) : TipHandler() {
    override fun show() {
        d("进入new 处理")
        // The flag defaults to false, so the tag shows until something stores true. This class
        // only reads the flag.
        if (AppConfig4.getInstance().getBoolean("key_user_guide_video_to_audio_new", false)) {
            layout.tvVideoToAudioTop.makeGone()
            next?.show()
        } else {
            // The chain stops here, because next is not called on this branch.
            d("show new tag")
            val context = layout.tvVideoToAudioTop.resources
            layout.tvVideoToAudioTop.apply {
                show()
                setBackgroundResource(R.drawable.background_radius_5_red_f6534f)
                // Falls back to the bundled string only when config or its tip is null. An empty
                // server tip still shows as empty text.
                text = config?.entranceNewTip ?: context.getString(R.string.entrance_new)
                setTextColor(context.getColor(R.color.white))
            }
        }
    }
}
