package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MessageNotificationSettingAreaSubItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("download_alert_tone_bottom_tip")
    val amisDownloadAlertToneBottomTip: String?,
    @SerializedName("download_alert_tone_setting_tip")
    val amisDownloadAlertToneSettingTip:String?,
    @SerializedName("download_alert_tone_setting_tip_version")
    val amisDownloadAlertToneSettingTipVersion: Long?,
    @SerializedName("end_time")
    val amisEndTime: Long?,
    @SerializedName("message_setting_tip")
    val amisMessageSettingTip: String?,
    @SerializedName("message_setting_tip_version")
    val amisMessageSettingTipVersion: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("tone_download_url")
    val amisToneDownloadUrl: String?,
    @SerializedName("tone_icon_url")
    val amisToneIconUrl: String?,
    @SerializedName("tone_key")
    val amisToneKey: String?,
    @SerializedName("tone_name")
    val amisToneName: String?,
    @SerializedName("tone_version")
    val amisToneVersion: Long?,
)
