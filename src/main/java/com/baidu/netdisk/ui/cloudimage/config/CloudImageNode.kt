/*
 * Holds one cloud album entry's configuration: feature switch, entry texts, page URLs, sleep
 * times, red-dot settings for default and new users, and preview limits, with each property mapped
 * to a JSON key through @SerializedName. isShowRedDot and isFuncOpen turn the integer switches
 * into booleans. The class also implements Parcelable by hand so it can be put in Android parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, or
 * every value after a mismatch is read from the wrong position.
 */
package com.baidu.netdisk.ui.cloudimage.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 云相册功能入口及红点的配置节点
 */
@EfficientJson
data class CloudImageNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("func_switch")
        val switch: Int?,
        @SerializedName("func_text")
        val title: String?,
        @SerializedName("func_desc")
        val desc: String?,
        @SerializedName("func_btn")
        val btnText: String?,
        @SerializedName("func_image")
        val imageUrl: String?,
        @SerializedName("func_page_url_default")
        val pageUrl: String?,
        @SerializedName("func_sleep_time_default")
        val sleepTime: Long?,
        @SerializedName("red_dot_switch_default")
        private val redDotSwitch: Int?,
        @SerializedName("red_dot_text_default")
        val redText: String?,
        @SerializedName("red_dot_sleep_time_default")
        val redDotSleepTime: Long?,
        @SerializedName("func_page_url_new")
        val newUserPageUrl: String?,
        @SerializedName("func_sleep_time_new")
        val newSleepTime: Long?,
        @SerializedName("red_dot_switch_new")
        private val newUserRedDotSwitch: Int?,
        @SerializedName("red_dot_text_new")
        val newUserRedText: String?,
        @SerializedName("red_dot_sleep_time_new")
        val newUserRedDotSleepTime: Long?,
        @SerializedName("func_page_url_baby")
        val babyPageUrl: String?,
        @SerializedName("func_page_url_travel")
        val travelPageUrl: String?,
        @SerializedName("imprint_config")
        val imprintConfig: String?,
        @SerializedName("image_preview_page")
        val imagePreviewConfig: String?,
        @SerializedName("func_show_sleep")
        val showSleepTime: Long?,
        @SerializedName("func_show_duration")
        val showDuration: Long?,
        @SerializedName("image_preview_story_max")
        val showStoryCount: Long?,
        @SerializedName("image_preview_face_max")
        val showPersonCount: Long?,
        @SerializedName("image_preview_thing_max")
        val showThingsCount: Long?,
        @SerializedName("local_media_default_des")
        val localMediaDefaultDesConfig: String?
) : Parcelable {

    // True only when the default red-dot switch is exactly 1, so null, 0 or any other number means
    // no red dot. newUserRedDotSwitch is not consulted here.
    fun isShowRedDot(): Boolean {
        return redDotSwitch == 1
    }

    // Same rule as isShowRedDot, applied to func_switch: only the value 1 opens the feature, and a
    // missing switch counts as closed.
    fun isFuncOpen(): Boolean {
        return switch == 1
    }

    // Returns 0 because no field holds a file descriptor or any other special object.
    override fun describeContents(): Int {
        return 0
    }

    // Strings go through writeString, which also handles null. Each nullable Int or Long is
    // preceded by a presence flag. For example, sleepTime = 3600 writes Int 1 then Long 3600,
    // while a null sleepTime writes only Int 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        if (switch != null) {
            parcel.writeInt(1)
            parcel.writeInt(switch)
        } else parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(btnText)
        parcel.writeString(imageUrl)
        parcel.writeString(pageUrl)
        if (sleepTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(sleepTime)
        } else parcel.writeInt(0)
        // The private red-dot switches are parceled like the public fields, so isShowRedDot gives
        // the same answer on the copy rebuilt on the receiving side.
        if (redDotSwitch != null) {
            parcel.writeInt(1)
            parcel.writeInt(redDotSwitch)
        } else parcel.writeInt(0)
        parcel.writeString(redText)
        if (redDotSleepTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(redDotSleepTime)
        } else parcel.writeInt(0)
        parcel.writeString(newUserPageUrl)
        if (newSleepTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(newSleepTime)
        } else parcel.writeInt(0)
        if (newUserRedDotSwitch != null) {
            parcel.writeInt(1)
            parcel.writeInt(newUserRedDotSwitch)
        } else parcel.writeInt(0)
        parcel.writeString(newUserRedText)
        if (newUserRedDotSleepTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(newUserRedDotSleepTime)
        } else parcel.writeInt(0)
        parcel.writeString(babyPageUrl)
        parcel.writeString(travelPageUrl)
        parcel.writeString(imprintConfig)
        parcel.writeString(imagePreviewConfig)

        // The preview timing and count fields come after the string block. A new field must take
        // the same slot in this method and in createFromParcel.
        if (showSleepTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(showSleepTime)
        } else parcel.writeInt(0)

        if (showDuration != null) {
            parcel.writeInt(1)
            parcel.writeLong(showDuration)
        } else parcel.writeInt(0)

        if (showStoryCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(showStoryCount)
        } else parcel.writeInt(0)

        if (showPersonCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(showPersonCount)
        } else parcel.writeInt(0)

        if (showThingsCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(showThingsCount)
        } else parcel.writeInt(0)

        // Written last, so createFromParcel must also read it last.
        parcel.writeString(localMediaDefaultDesConfig)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudImageNode> = object : Parcelable.Creator<CloudImageNode> {
            override fun createFromParcel(source: Parcel): CloudImageNode {
                // The !! throws if a null string is read here. Parcels written by writeToParcel
                // always hold the non-null nodeKey and nodeName.
                val nodeKey = source.readString()!!
                val nodeName = source.readString()!!
                // Reads the presence flag first and reads the value only when the flag is
                // non-zero, mirroring writeToParcel. A flag of 0 yields null and consumes no
                // further data.
                val switch = if (source.readInt() != 0) source.readInt() else null
                val title = source.readString()
                val desc = source.readString()
                val btnText = source.readString()
                val imageUrl = source.readString()
                val pageUrl = source.readString()
                val sleepTime = if (source.readInt() != 0) source.readLong() else null
                // redDotSwitch is read right after redText's predecessor block, so its slot
                // matches where writeToParcel placed it: after sleepTime and before redText.
                val redDotSwitch = if (source.readInt() != 0) source.readInt() else null
                val redText = source.readString()
                val redDotSleepTime = if (source.readInt() != 0) source.readLong() else null
                val newUserPageUrl = source.readString()
                val newSleepTime = if (source.readInt() != 0) source.readLong() else null
                val newUserRedDotSwitch = if (source.readInt() != 0) source.readInt() else null
                val newUserRedText = source.readString()
                val newUserRedDotSleepTime = if (source.readInt() != 0) source.readLong() else null
                val babyPageUrl = source.readString()
                val travelPageUrl = source.readString()
                val imprintConfig = source.readString()
                val imagePreviewConfig = source.readString()

                // These five reads follow the same flag-then-Long pattern, in the order
                // showSleepTime, showDuration, showStoryCount, showPersonCount and
                // showThingsCount.
                val showSleepTime = if (source.readInt() != 0) source.readLong() else null
                val showDuration = if (source.readInt() != 0) source.readLong() else null
                val showStoryCount = if (source.readInt() != 0) source.readLong() else null
                val showPersonCount = if (source.readInt() != 0) source.readLong() else null
                val showThingsCount = if (source.readInt() != 0) source.readLong() else null
                val localMediaDefaultDesConfig = source.readString()

                // Arguments are positional and must follow the constructor's declaration order.
                // Swapping two values of the same type, such as the Long sleep times, would still
                // compile but assign them to the wrong properties.
                return CloudImageNode(nodeKey, nodeName, switch, title, desc, btnText, imageUrl, pageUrl, sleepTime,
                        redDotSwitch, redText, redDotSleepTime,
                        newUserPageUrl, newSleepTime, newUserRedDotSwitch, newUserRedText, newUserRedDotSleepTime,
                        babyPageUrl, travelPageUrl, imprintConfig, imagePreviewConfig, showSleepTime,
                        showDuration, showStoryCount, showPersonCount, showThingsCount, localMediaDefaultDesConfig)
            }

            // Used by the framework to size arrays when reading lists of nodes; the slots start as
            // null.
            override fun newArray(size: Int): Array<CloudImageNode?> {
                return arrayOfNulls(size)
            }

        }
    }
}
