/*
 * Parcelable value holding quota, forbidStatus and surplusTime as Gson reads them from JSON, with
 * one fixed field order shared by the writer and CREATOR.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cross(@SerializedName("quota") val quota: Long,
                 @SerializedName("forbid_status") val forbidStatus: Boolean,
                 @SerializedName("surplus_time") val surplusTime: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(quota)
        // Parcel has no Boolean slot here, so true becomes 1 and false becomes 0.
        dest.writeInt(if (forbidStatus) 1 else 0)
        dest.writeLong(surplusTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Cross> = object : Parcelable.Creator<Cross> {
            // Reads back in write order, and any nonzero int counts as true.
            override fun createFromParcel(source: Parcel): Cross = Cross(
                    source.readLong(),
                    source.readInt() != 0,
                    source.readLong())

            override fun newArray(size: Int): Array<Cross?> = arrayOfNulls(size)
        }
    }
}
