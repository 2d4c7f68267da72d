/*
 * Holds one share-file prompt node: a key, a name, a version, four optional display strings and an
 * optional integer. writeToParcel writes the fields in declaration order, and the creator reads
 * them in that same order. Reordering either side shifts every later field.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseShareFileListNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("btnText")
        val btnText: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("allowDisplayAfterClose")
        val allowDisplayAfterClose: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * nodeKey and nodeName must be non-null, because the read side asserts on both of them.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeLong(nodeVersion)
        // The four optional strings go through writeString unchanged, and readString returns them
        // with nulls included, so they need no extra marker.
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(btnText)
        dest.writeString(imageUrl)
        // A non-null allowDisplayAfterClose is written as 1 followed by its value, because the let
        // block writes the marker before returning the value. A null writes only 0. For example, 3
        // puts 1, 3 into the parcel.
        dest.writeInt(
                allowDisplayAfterClose?.let {
                    dest.writeInt(1)
                    it
                } ?: 0
        )

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseShareFileListNode> = EnterpriseShareFileListNodeCreator()
    }

    class EnterpriseShareFileListNodeCreator : Parcelable.Creator<EnterpriseShareFileListNode> {
        override fun createFromParcel(src: Parcel)= EnterpriseShareFileListNode(
                src.readString()!!,
                src.readString()!!,
                src.readLong(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                if (src.readInt() != 0) src.readInt() else null
        )

        override fun newArray(size: Int): Array<EnterpriseShareFileListNode?> {
            return arrayOfNulls(size)
        }
    }
}
