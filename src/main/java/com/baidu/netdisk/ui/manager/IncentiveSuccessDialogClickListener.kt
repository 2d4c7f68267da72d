/*
 * Declares three click callbacks: primary, secondary and close.
 */
package com.baidu.netdisk.ui.manager

interface IncentiveSuccessDialogClickListener {
    fun onPrimaryClick()
    fun onSecondaryClick()
    fun onCloseBtnClick()
}
