/*
 * One plus-panel entry mapped from the JSON keys node_key, node_name, cfg_version and open,
 * parcelled as a flat run of its four fields with no count or marker.
 */
package com.baidu.netdisk.documentcreate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlusPanelNode(@SerializedName("node_key") val nodeKey: String,
                         @SerializedName("node_name") val nodeName: String,
                         @SerializedName("cfg_version") val nodeVersion: Long,
                         @SerializedName("open") val open: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeLong(nodeVersion)
        parcel.writeString(open)
    }

    companion object CREATOR : Parcelable.Creator<PlusPanelNode> {
        override fun createFromParcel(parcel: Parcel): PlusPanelNode {
            // Reads string, string, long, string in the same order writeToParcel wrote them;
            // swapping either side's order corrupts every field read after it.
            return PlusPanelNode(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlusPanelNode?> {
            return arrayOfNulls(size)
        }
    }
}
