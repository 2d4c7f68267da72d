/*
 * Type key returned by GarbageBar; same string as FloatingBarTypes2.GARBAGE_BAR_TYPE.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object GarbageBarType {
    const val GARBAGE_BAR_TYPE = "garbage_bar"
}
