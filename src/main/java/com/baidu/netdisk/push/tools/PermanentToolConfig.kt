/*
 * Holds one tool entry that Gson fills by the serialized field names. It is Parcelable because
 * writeToParcel writes its four strings in a fixed order, and the parcel constructor reads them
 * back in that same order.
 */
package com.baidu.netdisk.push.tools

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * Data class representing configuration for a permanent tool
 */
@EfficientJson
data class PermanentToolConfig(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("icon_url")
    val iconUrl: String
): Parcelable {

    /**
     * Reads the four strings in the order writeToParcel wrote them, so the two must change
     * together; a null string throws here, since every field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(protocol)
        parcel.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<PermanentToolConfig> {
        /**
         * Delegates to the parcel constructor, which lets PermanentToolsConfig read nested entries
         * straight from its own parcel.
         */
        override fun createFromParcel(parcel: Parcel): PermanentToolConfig {
            return PermanentToolConfig(parcel)
        }

        override fun newArray(size: Int): Array<PermanentToolConfig?> {
            return arrayOfNulls(size)
        }
    }
}
