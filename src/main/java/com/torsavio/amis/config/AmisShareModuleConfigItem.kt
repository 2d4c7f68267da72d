package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One share module: the expiry days offered in each slot, the switch type and the share texts.
 */
data class AmisShareModuleConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("expire_days1")
    val expireDays1: Long?,
    @SerializedName("expire_days2")
    val expireDays2: Long?,
    @SerializedName("expire_days3")
    val expireDays3: Long?,
    @SerializedName("expire_days4")
    val expireDays4: Long?,
    @SerializedName("expire_days5")
    val expireDays5: Long?,
    @SerializedName("expire_days6")
    val expireDays6: Long?,
    @SerializedName("expire_days7")
    val expireDays7: Long?,
    @SerializedName("expire_days8")
    val expireDays8: Long?,
    @SerializedName("switch_type")
    val switchType: Long?,
    @SerializedName("share_title")
    val shareTitle: String?,
    @SerializedName("share_subtitle")
    val shareSubtitle: String?,
    @SerializedName("share_tips")
    val shareTips: String?,
    @SerializedName("share_icon")
    val shareIcon: String?,
    @SerializedName("share_type")
    val shareType: Long?
)
