/*
 * Values for the add-merchant red-dot state stored under SWITCH_TAB_RED_DOT_STATE. STATE_SHOWN and
 * STATE_NORMAL_RED_DOT share 1, and DEFAULT_STATE equals STATE_EXPIRED.
 */
package com.baidu.netdisk.certuser.network

object SwitchTabRedDotConstants {
    const val SWITCH_TAB_RED_DOT_STATE = "SwitchTabRedDotState"
    const val DEFAULT_STATE = 3
    // 添加商家按钮的红点状态： 0：不显示，1 显示正常红点，2：显示添加商家按钮上的红点，3：解除红点关联, 4: 完成添加商家逻辑，即通过, 不弹窗时
    const val STATE_HIDDEN = 0
    const val STATE_SHOWN = 1
    const val STATE_NORMAL_RED_DOT = 1
    const val STATE_CLICKED = 2
    const val STATE_EXPIRED = 3
    const val STATE_DONE = 4
}
