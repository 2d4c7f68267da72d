/*
 * Parcelable id and cover URL for one person. Both strings are written in declaration order and
 * read back in that order, so reordering either side alone would swap personId with personCoverUrl
 * without any error.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable

data class SimilarPerson(
    val personId: String,
    val personCoverUrl: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(personId)
        parcel.writeString(personCoverUrl)
    }

    companion object {
        @JvmField
        val CREATOR = SimilarPersonCreator()
    }

    class SimilarPersonCreator : Parcelable.Creator<SimilarPerson> {
        override fun createFromParcel(source: Parcel) =
            SimilarPerson(source.readString(), source.readString())

        override fun newArray(size: Int): Array<SimilarPerson?> = arrayOfNulls(size)
    }
}
