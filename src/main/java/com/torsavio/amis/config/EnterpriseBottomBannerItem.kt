/*
 * Holds one bottom banner entry decoded by Gson: title, subtitle, button text, image, jump URL and
 * user type, each bound to the JSON key in its annotation.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the annotation strings, so renaming a property is harmless, but editing a key
 * string stops that field from being filled.
 */
data class EnterpriseBottomBannerItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("enterprise_banner_user_type") val amisEnterpriseBannerUserType: Long?,
    @SerializedName("enterprise_bottom_buttom_jump_alert") val amisEnterpriseBottomButtomJumpAlert: Long?,
    @SerializedName("enterprise_bottom_button_text") val amisEnterpriseBottomButtonText: String?,
    @SerializedName("enterprise_bottom_jump_url") val amisEnterpriseBottomJumpUrl: String?,
    @SerializedName("enterprise_bottom_title") val amisEnterpriseBottomTitle: String?,
    @SerializedName("es_bottom_banner_config_version") val amisEsBottomBannerConfigVersion: Long?,
    @SerializedName("img") val amisImg: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("sub_title") val amisSubTitle: String?,
)
