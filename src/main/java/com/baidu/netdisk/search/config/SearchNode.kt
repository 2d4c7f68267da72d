/*
 * Holds one search config entry, mapped by Gson from the JSON keys in its annotations, and
 * flattens it into a Parcel field by field. writeToParcel and createFromParcel must use the same
 * order: two strings, three ints, two optional ints, then one string. Each optional int goes out
 * as a flag int, 1 when present and followed by the value, or a lone 0 when null.
 */
package com.baidu.netdisk.search.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class SearchNode(
    @SerializedName(value = "node_key") val nodeKey: String,
    @SerializedName(value = "node_name") val nodeName: String,
    @SerializedName(value = "cfg_version") val version: Int,
    @SerializedName(value = "search_to_baiduapp_switch") val searchToBaiduappSwitch: Int,
    @SerializedName(value = "max_search_result_count_to_request_novels") val maxSearchResultCountToRequestNovels: Int,
    @SerializedName(value = "search_to_flt_search_switch") val searchToFlutterSearchSwitch: Int?,
    @SerializedName(value = "time_interval") val timeInterval: Int?,
    @SerializedName(value = "flutter_config") val flutterConfig: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeInt(version)
        dest.writeInt(searchToBaiduappSwitch)
        dest.writeInt(maxSearchResultCountToRequestNovels)
        // Example: a null switch writes only 0, while a value of 5 writes 1 and then 5, so the
        // reader knows whether a second int follows.
        if (searchToFlutterSearchSwitch != null) {
            dest.writeInt(1)
            dest.writeInt(searchToFlutterSearchSwitch)
        } else {
            dest.writeInt(0)
        }
        if (timeInterval != null) {
            dest.writeInt(1)
            dest.writeInt(timeInterval)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(flutterConfig)
    }

    companion object CREATOR : Parcelable.Creator<SearchNode> {
        override fun createFromParcel(parcel: Parcel): SearchNode {
            // Arguments are evaluated left to right, which matches the write order; in each
            // optional slot the flag is read first, and the value is read only when the flag is
            // non-zero.
            val searchNode = SearchNode(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
            return searchNode
        }

        override fun newArray(size: Int): Array<SearchNode?> {
            return arrayOfNulls(size)
        }
    }
}
