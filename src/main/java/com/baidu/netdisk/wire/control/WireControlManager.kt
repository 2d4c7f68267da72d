package com.baidu.netdisk.wire.control

/**
 * Wired-headset control that the audio play service switches on while it runs: the helper listens
 * for a headset being plugged in or out.
 */
object WireControlManager {
    val wireHelper: HeadsetController
        get() = HeadsetController.instance
}
