/*
 * Holds compile-time string keys for push switches and push kinds, plus a default switch value of
 * 1.
 */
package com.baidu.netdisk.push.guide

object PushSwitchKeys {
    const val ACTIVE_SWITCH_KEY = "push_active_switch"
    const val NEW_INSTALL_SWITCH_KEY = "push_new_install_switch"
    const val DEFAULT_SWITCH_VALUE = 1
    const val NORMAL_PUSH_KEY = "push_normal"
    const val GUIDE_PUSH_KEY = "push_guide"
    const val RECYCLE_PUSH_KEY = "push_recycle"
    const val AWARD_PUSH_KEY = "push_award"
}
