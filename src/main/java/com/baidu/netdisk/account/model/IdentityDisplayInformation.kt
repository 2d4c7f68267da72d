/*
 * Builds the membership label shown to users from the current member state and the server-stored
 * identity-mark config. Non-VIP users, enterprise space, and a missing application or resources
 * all yield an empty string. A level tip is added only when the mark's master switch is on and the
 * growth level is positive. STYLE_1 wraps the level tip plus the identity name in a prefix string,
 * while STYLE_2 returns just the level tip, which may be empty.
 */
package com.baidu.netdisk.account.model

import android.content.res.Resources
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.business.R
import com.baidu.netdisk.config.ConfigPreferences
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("IdentityDisplayInformation")
public class IdentityDisplayInformation {

    public fun getIdentityTip(displayStyle: DisplayStyle): String {
        if (MemberManager.isNotVip() || EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return ""
        }
        var tip = ""
        val content: String = ConfigPreferences.getInstance().getString("private_identity_mark")
        val identityMark: ConfigIdentityMark = ConfigIdentityMark(content)
        val context = BaseApplication.getInstance()
        if (context == null) {
            return ""
        }
        val resource: Resources = context.getResources() ?: return ""
        d("${identityMark.masterSwitch} ", "开关打开")
        val levelValue = MemberManager.getGrowthLevel()
        if(identityMark.masterSwitch && levelValue > 0) {
            tip += resource.getString(R.string.user_level_value, levelValue)
        }
        //身份
        val identity = if (MemberManager.isSVip()) {
            BaseApplication.getInstance().getString(R.string.member_svip)
        } else if (MemberManager.isVip()) {
            BaseApplication.getInstance().getString(R.string.member_vip)
        }else {
            BaseApplication.getInstance().getString(R.string.member_normal)
        }
        // Example: level 5, switch on, SVIP gives STYLE_1 the user_identity_prefix text around the
        // formatted level followed by the SVIP name; STYLE_2 gives only the formatted level.
        return when(displayStyle) {
            DisplayStyle.STYLE_1 -> {
                resource.getString(R.string.user_identity_prefix, "$tip$identity")
            }
            DisplayStyle.STYLE_2 -> {
                tip
            }
        }
    }

    enum class DisplayStyle {
        STYLE_1, STYLE_2
    }
}
