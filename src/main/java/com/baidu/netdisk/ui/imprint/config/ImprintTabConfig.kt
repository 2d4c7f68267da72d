/*
 * Models one imprint tab's settings, read from JSON through the serialized field names, and lets
 * them pass between Android components as a Parcel. The red-dot switches are stored as nullable
 * ints and are exposed only as booleans. writeToParcel and ParcelCreator must keep the same field
 * order and null markers.
 */
package com.baidu.netdisk.ui.imprint.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ImprintTabConfig(
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("yike_url_default") val yikeUrl: String?,
    @SerializedName("yike_url_newuser") val notYikeUrl: String?,
    @SerializedName("yike_red_dot_olduser_switch") private val showYikeUserRedDot: Int?,
    @SerializedName("yike_red_dot_olduser_text") val yikeUserText: String?,
    @SerializedName("yike_red_dot_newuser_switch") private val showNotYikeUserRedDot: Int?,
    @SerializedName("yike_red_dot_newuser_text") val notYikeUserText: String?,
    @SerializedName("yike_red_dot_newuser_sleep_time") val redDotSleepTime: Long?,
    @SerializedName("yike_red_dot_olduser_sleep_time") val yikeUserRedDotSleepTime: Long?,
    @SerializedName("imprint_create_list") val creates: String?,
    @SerializedName("yike_url_create") val smartMakeSeeMoreUrl: String?,//創作-更多 Url
): Parcelable {
    /**
     * True only when the switch is present and equals 1; null, 0 or any other value means hidden.
     */
    fun isShowRedDotOldUser() = null != showYikeUserRedDot && showYikeUserRedDot == 1

    fun isShowRedDotNewUser() = null != showNotYikeUserRedDot && showNotYikeUserRedDot == 1

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(nodeKey)
        writeString(nodeName)
        writeString(yikeUrl)
        writeString(notYikeUrl)

        // A nullable number is written as a 1 marker followed by the value, or as a lone 0 when
        // null, so the reader knows whether a value follows.
        showYikeUserRedDot?.apply {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)

        writeString(yikeUserText)

        showNotYikeUserRedDot?.apply {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)

        writeString(notYikeUserText)

        // The sleep times use the same marker scheme but write a long after the marker.
        redDotSleepTime?.apply {
            writeInt(1)
            writeLong(this)
        } ?: writeInt(0)

        yikeUserRedDotSleepTime?.apply {
            writeInt(1)
            writeLong(this)
        } ?: writeInt(0)

        writeString(creates)

        writeString(smartMakeSeeMoreUrl)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later read.
     */
    class ParcelCreator : Parcelable.Creator<ImprintTabConfig> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ImprintTabConfig(
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                if(readInt() != 0) readInt() else null,
                readString(),
                if(readInt() != 0) readInt() else null,
                readString(),
                if(readInt() != 0) readLong() else null,
                if(readInt() != 0) readLong() else null,
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ImprintTabConfig?>(size)
    }
}
