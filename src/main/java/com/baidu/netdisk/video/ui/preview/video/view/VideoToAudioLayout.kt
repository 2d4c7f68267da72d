package com.baidu.netdisk.video.ui.preview.video.view

import android.widget.ImageView
import android.widget.TextView

/**
 * view的容器
 */
internal data class VideoToAudioLayout(val ivVideoToAudio: ImageView, val tvVideoToAudioTop: TextView)
