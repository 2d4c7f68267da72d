/*
 * Holds the operator codes that OneKeyLogin matches to pick a protocol page.
 */
package com.baidu.netdisk.ui.account

object CarrierType {
    const val CM_CODE = "CM"
    const val CU_CODE = "CU"
    const val CT_CODE = "CT"
}
