/*
 * The userflag values and the argument key shared by the bound-phone callback and dialog.
 */
package com.baidu.netdisk.ui.userguide.boundphone

object BoundPhoneConstants {
    const val TYPE_UNBOUND = 1
    const val TYPE_SECOND_PHONE = 2
    const val ARG_BOUND_TYPE = "bound_type"
}
