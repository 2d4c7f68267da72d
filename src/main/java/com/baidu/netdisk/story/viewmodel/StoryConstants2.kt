/*
 * Groups constants in one object; only the three span counts are visible outside it.
 */
package com.baidu.netdisk.story.viewmodel

object StoryConstants2 {
    private const val SPLIT = "X"
    private const val maxItems = 20
    private const val initialVersion: Long = 1
    const val spanCountSmall = 2
    const val spanCountMedium = 3
    const val spanCountLarge = 4
}
