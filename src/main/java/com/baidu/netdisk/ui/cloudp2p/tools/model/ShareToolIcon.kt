/*
 * Chooses which icon URL to show for a share tool. It switches to the dynamic-effect URLs only
 * while the effect is active and has not been dismissed by a click. Both URL getters depend on
 * isDynamicEffectIconValid, which compares the current time in seconds with the effect window and
 * with clickTime.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

data class ShareToolIcon(val iconDarkUrl: String,
                         val iconUrl: String,
                         val dynamicEffectType: Int,
                         val dynamicEffectDisappearType: Int,
                         val dynamicEffectStartTime: Long,
                         val dynamicEffectEndTime: Long,
                         val dynamicEffectUrl: String,
                         val dynamicEffectDarkUrl: String,
                         val clickTime: Long) {

    val effectiveIconUrl: String
        get() = if (isDynamicEffectIconValid) {
            if (dynamicEffectUrl.isNotEmpty()) {
                dynamicEffectUrl
            } else {
                iconUrl
            }
        } else {
            iconUrl
        }

    val effectiveIconDarkUrl: String
        get() = if (isDynamicEffectIconValid) {
            if (dynamicEffectDarkUrl.isNotEmpty()) {
                dynamicEffectDarkUrl
            } else {
                iconDarkUrl
            }
        } else {
            iconDarkUrl
        }

    // Times are in seconds; disappear type 1 hides the effect once clicked within the effect period
    @get:Tag("checkDynamicIconValid")
    val isDynamicEffectIconValid: Boolean
        get() {
            val curSeconds = System.currentTimeMillis().div(1000L)
            // Both ends of the window count: with start 100 and end 200, seconds 100 and 200 both
            // pass.
            if (curSeconds > dynamicEffectEndTime || curSeconds < dynamicEffectStartTime) {
                return false
            }
            d("dynamic vaild:$dynamicEffectUrl")
            when (dynamicEffectDisappearType) {
                0 -> {
                    return true
                }
                1 -> {
                    // For start 100 and end 200, a click at 150 hides the effect, while a click at
                    // 0, 100 or 200 keeps it.
                    return (dynamicEffectStartTime + 1) > clickTime || dynamicEffectEndTime <= clickTime
                }
            }
            // Any other disappear type disables the effect.
            return false
        }

}
