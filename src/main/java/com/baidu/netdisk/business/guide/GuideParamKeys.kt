/*
 * Shared string constants for guide parameters: five parameter names plus three resolution labels,
 * 720, 1080 and 2k.
 */
package com.baidu.netdisk.business.guide

object GuideParamKeys {
    const val comboType = "combo_type"
    const val quality = "quality"
    const val resolution720 = "720"
    const val resolution1080 = "1080"
    const val resolution2k = "2k"
    const val action = "action"
    const val tocid = "tocid"
    const val isManager = "is_manager"
}
