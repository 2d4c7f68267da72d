/*
 * An entrance view for switching video to audio, whose show method passes the icon and tip views
 * plus a config through a chain of handlers. The chain runs NewTagHandler, then LimitTipHandler,
 * then VipIconHandler, each linked by its next field, and show is called only on the head.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.video.R
import com.torsavio.kotlin.extension.Tag

/**
 * 视频转音频入口
 */
@Tag("VideoToAudioEntranceView")
class VideoToAudioEntranceView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.view_video_audio_entrance, this@VideoToAudioEntranceView)
        }
    }

    fun show(config: VideoToAudioConfig) {
        // One layout wrapper is shared by all three handlers, so they all act on the same icon and
        // tip views.
        VideoToAudioLayout(findViewById(R.id.imv_to_audio), findViewById(R.id.tv_to_audio_tip)).run {
            NewTagHandler(this, config).apply {
                next = LimitTipHandler(this@run, config).apply {
                    next = VipIconHandler(this@run, config)
                }
            }.show()
        }
    }
}
