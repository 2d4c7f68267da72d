/*
 * Declares private integer constants for a 400 offset and three header arrow states.
 */
package com.baidu.netdisk.safebox.filelist

object SafeBoxHeaderConstants {

    private const val OFFSET_HIDDEN: Int = 400

    private const val STATE_NONE : Int = 0
    private const val STATE_DROPDOWN : Int = 1
    private const val STATE_PACKUP : Int = 2
}
