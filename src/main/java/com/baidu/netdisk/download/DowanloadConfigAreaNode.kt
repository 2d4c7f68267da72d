/*
 * Describes one download config node that is parsed from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the five fields in declaration order, and the
 * private Parcel constructor reads them back in that same order.
 */
package com.baidu.netdisk.download

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class DowanloadConfigAreaNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        @SerializedName("open")
        val open: Int,
        @SerializedName("download_dev_count")
        val devCount: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the private constructor's read order; adding a field means
     * changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nodeKey)
        writeString(nodeName)
        writeLong(nodeVersion)
        writeInt(open)
        writeInt(devCount)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DowanloadConfigAreaNode> = object : Parcelable.Creator<DowanloadConfigAreaNode> {
            override fun createFromParcel(parcel: Parcel): DowanloadConfigAreaNode =
                    DowanloadConfigAreaNode(parcel)

            override fun newArray(size: Int): Array<DowanloadConfigAreaNode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both strings are asserted non-null, so a null string read back throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt()
    )
}
