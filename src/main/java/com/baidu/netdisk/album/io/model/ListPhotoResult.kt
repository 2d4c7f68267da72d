/*
 * Holds the paging state of a photo listing: whether more results exist, a count and an optional
 * cursor string. It parcels them as an int-encoded boolean, an int and a nullable string, in that
 * order.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable

data class ListPhotoResult(

        var hasMore:Boolean,

        var count:Int,

        var cursor: String?
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The boolean is written as the int 1 or 0.
            writeInt(if (hasMore) 1 else 0)
            writeInt(count)
            writeString(cursor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListPhotoResult> = ListPhotoResultCreator()
    }

    class ListPhotoResultCreator : Parcelable.Creator<ListPhotoResult> {
        override fun createFromParcel(parcel: Parcel): ListPhotoResult {

            // Any nonzero int reads as true, so a flag written as 1 or 0 comes back unchanged.
            val hasmore = parcel.readInt() != 0
            val count = parcel.readInt()
            // A null cursor written by writeString reads back as null, which matches the nullable
            // field.
            val cursor = parcel.readString()
            return ListPhotoResult(hasmore,count,cursor)
        }

        override fun newArray(size: Int): Array<ListPhotoResult?> {
            return arrayOfNulls(size)
        }
    }

}
