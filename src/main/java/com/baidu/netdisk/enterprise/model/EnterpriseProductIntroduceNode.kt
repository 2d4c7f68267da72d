/*
 * Holds one configuration node: a key, a name, a version and two optional document fields, written
 * to a Parcel field by field. writeToParcel and createFromParcel must keep the same field order
 * and the same encoding for the nullable integer.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseProductIntroduceNode(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("cfg_version")
    val nodeVersion: Long,
    @SerializedName("doc_entrance_display")
    val doc_entrance_display: Int?,
    @SerializedName("doc_link")
    val doc_link: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeLong(nodeVersion)
        // The let block runs first and writes a 1 marker, then the outer call writes the value
        // itself. A null skips the block, so only 0 is written. For example, 5 becomes 1, 5 and
        // null becomes 0.
        dest.writeInt(
            doc_entrance_display?.let {
                dest.writeInt(1)
                it
            } ?: 0
        )
        dest.writeString(doc_link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseProductIntroduceNode> =
            EnterpriseProductIntroduceNodeCreator()
    }

    class EnterpriseProductIntroduceNodeCreator :
        Parcelable.Creator<EnterpriseProductIntroduceNode> {
        override fun createFromParcel(src: Parcel): EnterpriseProductIntroduceNode =
            EnterpriseProductIntroduceNode(
                src.readString()!!,
                src.readString()!!,
                src.readLong(),
                if (src.readInt() != 0) src.readInt() else null,
                src.readString()
            )

        override fun newArray(size: Int): Array<EnterpriseProductIntroduceNode?> {
            return arrayOfNulls(size)
        }

    }
}
