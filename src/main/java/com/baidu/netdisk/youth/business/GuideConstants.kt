/*
 * Holds a module-internal string key named for guide data extras.
 */
package com.baidu.netdisk.youth.business

object GuideConstants {
    internal const val EXTRA_GUIDE_DATA : String = "extra_guide_data"
}
