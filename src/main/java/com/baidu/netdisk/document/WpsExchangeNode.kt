/*
 * Config node with a key, a package name that has a default, an optional download URL and an
 * optional show-entry flag defaulting to "0". It is marked for the EfficientJson processor, uses
 * Gson field names, and parcels its four strings in declaration order.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class WpsExchangeNode(
    @SerializedName("node_key") val nodeKey: String = "",
    @SerializedName("wps_package_name") val wpsPackageName: String = "cn.wps.moffice_eng",
    @SerializedName("wps_download_url") val wpsDownloadUrl: String?,
    @SerializedName("wps_show_entry") val wpsShowEntry: String? = "0"
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(nodeKey)
            writeString(wpsPackageName)
            writeString(wpsDownloadUrl)
            writeString(wpsShowEntry)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WpsExchangeNode> = WpsExchangeNodeCreator()
    }

    class WpsExchangeNodeCreator : Parcelable.Creator<WpsExchangeNode> {
        override fun createFromParcel(inParcel: Parcel) = with(inParcel) {
            // The first two strings are written from non-null properties, so !! holds for parcels
            // this class wrote; the last two may be null and pass through as they are.
            WpsExchangeNode(readString()!!, readString()!!, readString(), readString())
        }

        override fun newArray(size: Int): Array<WpsExchangeNode?> {
            return arrayOfNulls(size)
        }
    }
}
