/*
 * Three consecutive dialog type codes, from 0 to 2.
 */
package com.baidu.netdisk.prioritydialog.model

object PriorityDialogConstants {
    const val TYPE_FIRST = 0
    const val TYPE_SECOND = 1
    const val TYPE_THIRD = 2

}
