/*
 * Holds one file-tab node read from JSON by the SerializedName keys and carried between Android
 * components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and
 * ParcelCreator reads them back in the same order, so the two methods must change together. The
 * nullable Int is written with a leading presence flag, while the nullable strings rely on
 * writeString and readString carrying null themselves.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseSpaceFileTabNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        @SerializedName("enterprise_space_buy_url")
        val enterpriseSpaceBuyUrl: String?,
        @SerializedName(EnterpriseSpaceKeys.SPACE_FREE_KEY)
        val enterpriseSpaceFree: Int?,
        @SerializedName("protocol")
        val protocol: String?,
        @SerializedName("image_url")
        val image_url: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nodeKey)
        out.writeString(nodeName)
        out.writeLong(nodeVersion)
        out.writeString(enterpriseSpaceBuyUrl)
        // A 1 or 0 flag comes before the value so the reader can restore null; for example, a free
        // value of 5 writes 1 then 5, and null writes only 0.
        if (enterpriseSpaceFree != null) {
            out.writeInt(1)
            out.writeInt(enterpriseSpaceFree)
        } else {
            out.writeInt(0)
        }
        out.writeString(protocol)
        out.writeString(image_url)
    }

    /**
     * 用于从 Parcel 中创建 [EnterpriseSpaceFileTabNode] 实例
     */

    class ParcelCreator : Parcelable.Creator<EnterpriseSpaceFileTabNode> {

        override fun createFromParcel(source: Parcel): EnterpriseSpaceFileTabNode {
            // The reads must follow writeToParcel's order exactly; the !! on the first two strings
            // throws NullPointerException if the parcel holds null in those slots.
            return EnterpriseSpaceFileTabNode(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<EnterpriseSpaceFileTabNode?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseSpaceFileTabNode> = ParcelCreator()

    }
}
