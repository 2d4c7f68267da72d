/*
 * String keys for four floating-bar kinds; FloatingBarViewFactory matches a bar's type against
 * these to pick its view.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object FloatingBarTypes2 {
    const val SELECT_SIZE_TIP_TYPE = "select_size_tip"
    const val GARBAGE_BAR_TYPE = "garbage_bar"
    const val PROBATIONARY_BAR_TYPE = "probationary_bar"
    const val ALBUMBACKUP_BAR_TYPE = "albumbackup_bar"
}
