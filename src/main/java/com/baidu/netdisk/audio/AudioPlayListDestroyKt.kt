/*
 * Tears down the shared audio playlist helper singleton when this tagged function is called.
 */
package com.baidu.netdisk.audio

import com.baidu.netdisk.audio.helper.AudioPlayListHelper
import com.torsavio.kotlin.extension.Tag

@Tag("destroyAudioPlayListHelper")
fun destroyPlayList() {
    AudioPlayListHelper.getInstance().destory()
}
