/*
 * Gson model of allocation data: allocCount, which may be null, plus the most recent expiry time
 * and remaining count, which both default to 0.
 */
package com.baidu.netdisk.certuserright.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AllocateData : Parcelable {

    @SerializedName("alloc_count")
    var allocCount: Long? = null

    @SerializedName("recent_expired_time")
    var recentExpiredTime: Long = 0

    @SerializedName("recent_remain_count")
    var recentExpiredCount: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the marker int 1 is written. The creator returns a new default instance when it reads a
     * non-zero value and null when it reads 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class AllocateDataCreator : Parcelable.Creator<AllocateData> {
        override fun createFromParcel(parcel: Parcel): AllocateData? {
            return if (parcel.readInt() != 0) {
                AllocateData()
            } else null
        }

        override fun newArray(i: Int): Array<AllocateData?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AllocateDataCreator()
    }
}
