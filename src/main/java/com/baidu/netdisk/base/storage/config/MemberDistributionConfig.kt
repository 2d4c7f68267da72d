/*
 * Holds member distribution settings read from server config JSON: two flags and a background
 * image URL, plus dialog and tip texts whose defaults come from bundled string resources.
 * getInstance fetches the raw JSON through ServerConfigKey and parses it with JsonUtils. Any parse
 * exception is logged, and any null result falls back to a fresh default instance, so callers
 * always get a non-null object.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

/**
 * 会员-分销中心的配置
 * */
@Tag("ConfigMemberDistribution")
@EfficientJson
class MemberDistributionConfig {
    /**
     * The setters are private, so outside code can only read these fields; their values come from
     * parsing or stay at false, false and null.
     */
    @SerializedName("chain_share_guide_switch")
    var chainShareGuideSwitch: Boolean = false
        private set

    @SerializedName("chain_red_package_key")
    var chainRedPackageKey: Boolean = false
        private set

    @SerializedName("chain_page_guide_bg_url")
    var chainPageGuideBgUrl: String? = null
        private set

    /**
     * Each text field starts from a bundled string resource, so a default instance from
     * getInstance still has text to show.
     */
    @SerializedName("dialog_text")
    val dialogText: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.share_dialog_distribution_text)

    @SerializedName("obtain_red_bag_success_text")
    val obtainRedBagSuccessText: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.chain_list_red_bag_obtain_success)

    @SerializedName("obtain_red_bag_fail_text")
    val obtainRedBagFailText: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.chain_list_red_bag_obtain_fail)

    @SerializedName("share_dialog_title")
    val shareDialogTitle: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.share_dialog_fx_title)

    @SerializedName("share_dialog_sign_tip")
    val shareDialogSignTip: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.share_dialog_fx_signed)

    @SerializedName("share_dialog_not_sign_tip")
    val shareDialogNotSignTip: String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.share_dialog_fx_not_signed)

    @SerializedName("distribution_tool_tip_text")
    val distributionToolTipText : String = getString(com.baidu.netdisk.lib.serverconfigbean.R.string.distribution_tool_tip_text)

    /**
     * Returns "" when BaseApplication.getContext() is null, so every text field stays non-null
     * even without a context.
     */
    private fun getString(res: Int): String {
        return BaseApplication.getContext()?.getString(res) ?: ""
    }

    companion object {
        @JvmStatic
        fun getInstance(): MemberDistributionConfig {
            // Both outcomes end in the same fallback: a thrown exception (logged through e()) and
            // a null from fromJson each lead to a new default instance.
            return runCatching {
                val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.MEMBER_DISTRIBUTE_CONFIG)
                JsonUtils.fromJson(json, MemberDistributionConfig::class.java)
            }.fold(
                onSuccess = {
                    it
                },
                onFailure = {
                    it.e()
                    null
                }
            ) ?: MemberDistributionConfig()
        }
    }
}
