/*
 * Describes one youth download config node that is parsed from JSON and passed as a Parcelable.
 * Its four fields are written and read back in the same order. youthDownloadCount defaults to 3
 * only for Kotlin callers that omit it.
 */
package com.baidu.netdisk.download

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class YouthDownloadConfig(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("cfg_version")
    val nodeVersion: Long,
    @SerializedName("youth_download_count")
    val youthDownloadCount: Int = 3
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in the private constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nodeKey)
        writeString(nodeName)
        writeLong(nodeVersion)
        writeInt(youthDownloadCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YouthDownloadConfig> = object : Parcelable.Creator<YouthDownloadConfig> {
            override fun createFromParcel(parcel: Parcel): YouthDownloadConfig = YouthDownloadConfig(parcel)

            override fun newArray(size: Int): Array<YouthDownloadConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Both strings are asserted non-null, so a null string read back throws.
     */
    private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt()
    )
}
