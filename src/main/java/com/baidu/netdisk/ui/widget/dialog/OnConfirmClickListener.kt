/*
 * Callback that receives the confirmed row's index and its string.
 */
package com.baidu.netdisk.ui.widget.dialog

interface OnConfirmClickListener {

    fun onConfirm(position: Int, value: String)
}
