/*
 * Parcelable pair of a count and a size. writeToParcel emits the Int and then the Long, and the
 * creator reads them back in that same order, so changing a field type or its position means
 * changing both methods together.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable

data class LocalMediaInfo(val counts: Int, val size: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(counts)
        parcel.writeLong(size)
    }

    companion object {
        @JvmField
        val CREATOR = LocalMediaInfoCreator()
    }

    class LocalMediaInfoCreator : Parcelable.Creator<LocalMediaInfo> {
        override fun createFromParcel(parcel: Parcel) =
            LocalMediaInfo(parcel.readInt(), parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<LocalMediaInfo>(size)

    }
}
