/*
 * Describes one activity entry that can be read from JSON, from locally stored app config, or from
 * a Parcel. getLocal parses the string stored under key_wu_lei_activity_config and falls back to a
 * default instance when that fails. The default has empty strings and
 * WuLeiConfigKeys.WU_LEI_OFFICIAL_UK as its uk. The five strings are parcelled in constructor
 * order and read back by WuLeiActivityConfigCreator in that same order.
 */
package com.baidu.netdisk.push.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

class WuLeiActivityConfig(
    @SerializedName("node_key") val nodeKey: String = "",
    @SerializedName("node_name") val nodeName: String = "",
    @SerializedName("unlock_voice_tip") val unLockVoiceTip: String = "",
    @SerializedName("unlock_voice_jump_url") val unLockVoiceJumpUrl: String = "",
    @SerializedName("wu_lei_official_uk") val wuLeiOfficialUk: String = WuLeiConfigKeys.WU_LEI_OFFICIAL_UK
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WuLeiActivityConfig> = WuLeiActivityConfigCreator()

        @JvmStatic
        fun getLocal(): WuLeiActivityConfig {
            // Any Throwable from reading or parsing becomes null, and a null parse result is
            // handled the same way, so callers always receive a non-null config.
            return try {
                JsonUtils.fromJson(
                    AppConfig4.getInstance().getString("key_wu_lei_activity_config"),
                    WuLeiActivityConfig::class.java
                )
            } catch (th: Throwable) {
                null
            } ?: WuLeiActivityConfig()
        }
    }

    /**
     * Both unLockVoiceTip and unLockVoiceJumpUrl must be non-empty.
     */
    fun isGuideDataValid(): Boolean {
        // With tip "a" and url "", the result is false, because one empty field is enough to fail
        // the check.
        return (!unLockVoiceTip.isNullOrEmpty()) && (!unLockVoiceJumpUrl.isNullOrEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the five reads in WuLeiActivityConfigCreator, since fields are
     * matched by position and not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeString(unLockVoiceTip)
        dest.writeString(unLockVoiceJumpUrl)
        dest.writeString(wuLeiOfficialUk)
    }
}

class WuLeiActivityConfigCreator : Parcelable.Creator<WuLeiActivityConfig> {
    /**
     * Each field is required: a null string read throws NullPointerException through !! instead of
     * falling back to the constructor defaults.
     */
    override fun createFromParcel(source: Parcel): WuLeiActivityConfig {
        return WuLeiActivityConfig(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )
    }

    override fun newArray(size: Int): Array<WuLeiActivityConfig?> {
        return arrayOfNulls(size)
    }
}
