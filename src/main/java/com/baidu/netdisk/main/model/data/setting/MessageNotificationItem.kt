/*
 * Carries message notification and download alert tone settings that Gson reads from JSON under
 * the SerializedName keys, and passes them between Android components as a Parcelable. Every
 * string is nullable, and each version and the end time default to zero when the primary
 * constructor is called without them. writeToParcel and the Parcel constructor must keep the same
 * field order and kinds, with strings, ints and one long interleaved.
 */
package com.baidu.netdisk.main.model.data.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageNotificationItem(
    @SerializedName("message_setting_tip")
    val messageSettingTip: String?,
    @SerializedName("message_setting_tip_version")
    val messageSettingTipVersion: Int = 0,
    @SerializedName("download_alert_tone_setting_tip")
    val downloadAlertToneSettingTip: String?,
    @SerializedName("download_alert_tone_setting_tip_version")
    val downloadAlertToneSettingTipVersion: Int = 0,
    @SerializedName("download_alert_tone_bottom_tip")
    val downloadAlertToneBottomTip: String?,
    @SerializedName("tone_key")
    val toneKey: String?,
    @SerializedName("tone_name")
    val toneName: String?,
    @SerializedName("tone_version")
    val toneVersion: Int = 0,
    @SerializedName("tone_icon_url")
    val toneIconUrl: String?,
    @SerializedName("tone_download_url")
    val toneDownloadUrl: String?,
    @SerializedName("end_time")
    val endTime: Long = 0
) : Parcelable {
    /**
     * Arguments are positional and all eleven are passed, so the defaults never apply here;
     * readString may return null, which the nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageSettingTip)
        parcel.writeInt(messageSettingTipVersion)
        parcel.writeString(downloadAlertToneSettingTip)
        parcel.writeInt(downloadAlertToneSettingTipVersion)
        parcel.writeString(downloadAlertToneBottomTip)
        parcel.writeString(toneKey)
        parcel.writeString(toneName)
        parcel.writeInt(toneVersion)
        parcel.writeString(toneIconUrl)
        parcel.writeString(toneDownloadUrl)
        // Written last as a long, so the reader's final readLong must stay in step; otherwise
        // every later value in a parcel holding several items, as MessageNotificationNode writes
        // them, would be misread.
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageNotificationItem> {
        override fun createFromParcel(parcel: Parcel): MessageNotificationItem {
            return MessageNotificationItem(parcel)
        }

        override fun newArray(size: Int): Array<MessageNotificationItem?> {
            return arrayOfNulls(size)
        }
    }
}
