/*
 * Reads enterprise entrance settings from PersonalConfig on every call, with no caching. There is
 * one integer switch, where any nonzero value means open and a missing key means closed. The rest
 * are text settings for the description, tips, coupon dialog and purchase URLs, and each returns
 * an empty string when unset.
 */
package com.baidu.netdisk.certuser

import com.baidu.netdisk.config.PersonalConfig

class EnterpriseConfig {

    fun isEnterpriseEntranceOpen() = PersonalConfig.getInstance().getInt("enterprise_entrance_switch", 0) != 0

    fun getEnterpriseDescription() :String = PersonalConfig.getInstance().getString("enterprise_description", "")

    fun getEnterpriseEntranceTipsBuyUrl() : String  = PersonalConfig.getInstance().getString("enterprise_entrance_tips_buy_url", "")

    fun getEnterprisePersonalTips() : String = PersonalConfig.getInstance().getString("enterprise_personal_tips", "")

    fun getEnterpriseCouponDialogTitle() : String = PersonalConfig.getInstance().getString("enterprise_coupon_dialog_title", "")

    fun getEnterpriseCouponDialogContent() : String = PersonalConfig.getInstance().getString("enterprise_coupon_dialog_content", "")

    fun getEnterpriseEntranceBuyUrl() : String =  PersonalConfig.getInstance().getString("enterprise_entrance_buy_url", "")
}
