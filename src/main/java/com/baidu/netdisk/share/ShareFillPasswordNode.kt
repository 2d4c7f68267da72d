/*
 * Holds one config entry with a key, a version, a name and an open value kept as a string, mapped
 * from JSON by Gson.
 */
package com.baidu.netdisk.share

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class ShareFillPasswordNode(
    @SerializedName(value = "node_key")
    val nodeKey: String,

    @SerializedName(value = "cfg_version")
    val cfgVersion: Int,

    @SerializedName(value = "node_name")
    val nodeName: String,

    @SerializedName(value = "open")
    val open: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order on the wire is string, int, string, string, and createFromParcel reads in
     * exactly that order; changing one side alone would shift every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeInt(cfgVersion)
        dest.writeString(nodeName)
        dest.writeString(open)
    }

    companion object CREATOR : Parcelable.Creator<ShareFillPasswordNode> {
        override fun createFromParcel(parcel: Parcel): ShareFillPasswordNode {
            return ShareFillPasswordNode(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareFillPasswordNode?> {
            return arrayOfNulls(size)
        }
    }
}
