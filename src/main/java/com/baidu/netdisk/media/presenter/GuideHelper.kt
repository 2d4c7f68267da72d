package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.audio.main.vip.isSvip

/**
 * Whether the players' SVIP guides (the red point on a control, the open-SVIP prompts) may show:
 * they are for users who are not SVIP yet.
 */
object GuideHelper {
    @JvmStatic
    fun isGuideEnabled(): Boolean = !isSvip
}
