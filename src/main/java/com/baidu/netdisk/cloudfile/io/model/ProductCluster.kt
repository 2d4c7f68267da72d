/*
 * Holds startTime, endTime and clusterInfo from JSON, plus outService and firstBuyTime, which
 * carry no key annotation. Every nullable number or Boolean is parcelled as a presence int
 * followed by the value, so null survives the round trip.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductCluster(
        @SerializedName("start_time") var startTime: Long?,
        @SerializedName("end_time") var endTime: Long?,
        @SerializedName("cluster_info") val clusterInfo: String?,
        var outService: Boolean?,
        var firstBuyTime: Long?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is startTime, endTime, clusterInfo, outService, firstBuyTime, and
     * createFromParcel must match it. For example, startTime 100, endTime null and outService
     * false give int 1, long 100, int 0, then the string, then int 1, int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (startTime != null) {
            dest.writeInt(1)
            dest.writeLong(startTime!!)
        } else {
            dest.writeInt(0)
        }
        if (endTime != null) {
            dest.writeInt(1)
            dest.writeLong(endTime!!)
        } else {
            dest.writeInt(0)
        }
        // No presence flag is needed because writeString stores null itself.
        dest.writeString(clusterInfo)
        if (outService != null) {
            dest.writeInt(1)
            dest.writeInt(if (outService!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (firstBuyTime != null) {
            dest.writeInt(1)
            dest.writeLong(firstBuyTime!!)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductCluster> = object : Parcelable.Creator<ProductCluster> {
            // Kotlin evaluates the arguments left to right, so each flag is read just before its
            // value, in write order.
            override fun createFromParcel(source: Parcel): ProductCluster = ProductCluster(
                    if ((source.readInt() != 0)) source.readLong() else null,
                    if ((source.readInt() != 0)) source.readLong() else null,
                    source.readString(),
                    if ((source.readInt() != 0)) source.readInt() != 0 else null,
                    if ((source.readInt() != 0)) source.readLong() else null)

            override fun newArray(size: Int): Array<ProductCluster?> = arrayOfNulls(size)
        }
    }
}
