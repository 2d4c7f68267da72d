/*
 * Maps one JSON entry to Kotlin properties through Gson's SerializedName keys and contains no
 * logic of its own.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only the config version, node key and node name are declared non-null. The tip texts, the tone
 * download details and their version numbers are nullable, so any entry may leave them out. Gson
 * sets fields reflectively, so decoding does not enforce non-null.
 */
data class MessageNotificationSettingAreaSubItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("download_alert_tone_bottom_tip")
    val downloadAlertToneBottomTip: String?,
    @SerializedName("download_alert_tone_setting_tip")
    val downloadAlertToneSettingTip:String?,
    @SerializedName("download_alert_tone_setting_tip_version")
    val downloadAlertToneSettingTipVersion: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    @SerializedName("message_setting_tip")
    val messageSettingTip: String?,
    @SerializedName("message_setting_tip_version")
    val messageSettingTipVersion: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("tone_download_url")
    val toneDownloadUrl: String?,
    @SerializedName("tone_icon_url")
    val toneIconUrl: String?,
    @SerializedName("tone_key")
    val toneKey: String?,
    @SerializedName("tone_name")
    val toneName: String?,
    @SerializedName("tone_version")
    val toneVersion: Long?,
)
