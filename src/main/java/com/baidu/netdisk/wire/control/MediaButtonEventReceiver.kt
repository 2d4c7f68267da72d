package com.baidu.netdisk.wire.control

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import androidx.media.session.MediaButtonReceiver

/**
 * While a headset is plugged in, its buttons are routed to the app: the system hands media button
 * presses to androidx's MediaButtonReceiver, which passes them on to the audio play service.
 */
class MediaButtonEventReceiver(private val context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val receiver = ComponentName(context, MediaButtonReceiver::class.java)

    fun registerHeadsetReceiver() {
        audioManager.registerMediaButtonEventReceiver(receiver)
    }

    fun unregisterHeadsetReceiver() {
        audioManager.unregisterMediaButtonEventReceiver(receiver)
    }
}
