/*
 * View callbacks the safe box presenter drives: space text, VIP state, colored hint, badge, and
 * the space panel's visibility and expansion.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox

import com.baidu.netdisk.ui.view.IBaseView

interface ISafeBoxView : IBaseView {
    fun setSpaceInfo(info: CharSequence?)
    fun setVipInfo(isVip: Boolean, vipType: String?)
    fun setHintText(text: String?, color: Int)
    fun setBadge(show: Boolean, badge: String?)

    fun setSpaceVisible(isVisible: Boolean)
    fun expandSafeBoxSpaceInfo(isExpand: Boolean, isAnim: Boolean = true)
}
