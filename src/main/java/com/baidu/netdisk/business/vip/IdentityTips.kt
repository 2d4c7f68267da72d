/*
 * Builds member identity labels: the two style getters each build a new IdentityDisplayInformation
 * and read its tip, addIdentityPrefix puts the style-1 tip before text, and withIdentityPrefix
 * leaves text as is for users flagged isAVProductUser.
 */
package com.baidu.netdisk.business.vip

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.extension.isAVProductUser
import com.baidu.netdisk.account.model.IdentityDisplayInformation

/**
 * 添加身份标签
 */
fun addIdentityPrefix(content: String): String {
    val tip = getIdentityTipStyle1()
    // With tip "SVIP" and content "x" the result is "SVIP，x", joined by a full-width comma; an
    // empty tip returns content unchanged.
    return (if (tip.isEmpty()) "" else "${tip}，") + content
}

/**
 * 获取一号样式会员身份标签
 */
fun getIdentityTipStyle1() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_1)


/**
 * 获取二号样式会员身份标签
 */
fun getIdentityTipStyle2() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_2)

/**
 * 云端会员身份不需要显示标签
 */
fun withIdentityPrefix(tip: String) = if (MemberManager.isAVProductUser) tip else addIdentityPrefix(tip)
