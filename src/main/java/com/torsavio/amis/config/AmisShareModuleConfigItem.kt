package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One share module: the expiry days offered in each slot, the switch type and the share texts.
 */
data class AmisShareModuleConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("expire_days1")
    val amisExpireDays1: Long?,
    @SerializedName("expire_days2")
    val amisExpireDays2: Long?,
    @SerializedName("expire_days3")
    val amisExpireDays3: Long?,
    @SerializedName("expire_days4")
    val amisExpireDays4: Long?,
    @SerializedName("expire_days5")
    val amisExpireDays5: Long?,
    @SerializedName("expire_days6")
    val amisExpireDays6: Long?,
    @SerializedName("expire_days7")
    val amisExpireDays7: Long?,
    @SerializedName("expire_days8")
    val amisExpireDays8: Long?,
    @SerializedName("switch_type")
    val amisSwitchType: Long?,
    @SerializedName("share_title")
    val amisShareTitle: String?,
    @SerializedName("share_subtitle")
    val amisShareSubtitle: String?,
    @SerializedName("share_tips")
    val amisShareTips: String?,
    @SerializedName("share_icon")
    val amisShareIcon: String?,
    @SerializedName("share_type")
    val amisShareType: Long?
)
