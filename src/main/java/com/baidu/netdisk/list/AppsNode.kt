/*
 * Describes one app list node, read from the JSON keys apps, cfg_version, node_key and node_name.
 * It moves through a Parcel as those four fields in a fixed order.
 */
package com.baidu.netdisk.list

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class AppsNode(val apps: String,
                    @SerializedName("cfg_version") val cfgVersion : Int,
                    @SerializedName("node_key") val nodeKey : String,
                    @SerializedName("node_name") val nodeName: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order string, int, string, string must match createFromParcel. AppListConfigArea writes
     * nodes back to back, so a change here would shift every later node in that Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
            parcel.run {
                writeString(apps)
                writeInt(cfgVersion)
                writeString(nodeKey)
                writeString(nodeName)
            }

    class AppsNodeCreator : Parcelable.Creator<AppsNode> {
        override fun createFromParcel(parcel: Parcel): AppsNode {
            // Reads the fields in the same order that writeToParcel wrote them.
            return AppsNode(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<AppsNode>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsNode> = AppsNodeCreator()
    }
}
