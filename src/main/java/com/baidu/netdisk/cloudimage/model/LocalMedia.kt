/*
 * Parcelable value describing one local media item by category, file size, shoot time and suffix
 * name.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable

data class LocalMedia(
        val category: Int,
        val fileSize: Long,
        val shootTime: Long,
        val suffixName: String,
) : Parcelable {
    /**
     * Writes an Int, Long, Long and then a String, in the order createFromParcel reads them.
     * Swapping fileSize and shootTime on one side alone would not fail, since both are Long, but
     * would exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        parcel.writeLong(fileSize)
        parcel.writeLong(shootTime)
        parcel.writeString(suffixName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = LocalMediaCreator()
    }

    class LocalMediaCreator : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(parcel: Parcel) = LocalMedia(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LocalMedia>(size)
    }
}
