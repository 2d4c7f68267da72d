/*
 * Carries image request parameters for stories between Android components as a Parcelable. Only
 * fsIds and source are written to and read back from the parcel; the cur* properties sit outside
 * both the constructor and the parcel format.
 */
package com.baidu.netdisk.story

import android.os.Parcel
import android.os.Parcelable

data class ImageRequestParams(var fsIds: ArrayList<String>?, val source: String) : Parcelable {
    var curSId: String? = null
    var curStrategy: Int? = null
    var curTagId: String? = null
    var curPersonId: String? = null
    var curLocationPoi: String? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageRequestParams> {
            override fun createFromParcel(parcel: Parcel): ImageRequestParams {
                var fsIds: ArrayList<String>? = null
                // A leading int marks whether fsIds was present: 0 yields null, otherwise a size
                // and that many strings follow, mirroring writeToParcel.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    fsIds = ArrayList(size)
                    for (i in 0 until size) {
                        fsIds.add(parcel.readString()!!)
                    }
                }
                val source = parcel.readString()
                return ImageRequestParams(fsIds, source!!)
            }

            override fun newArray(size: Int): Array<ImageRequestParams?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fsIds = this.fsIds
        if (fsIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(fsIds.size)
            for (id in fsIds) {
                parcel.writeString(id)
            }
        } else {
            parcel.writeInt(0)
        }
        // source is written last, after the list, so createFromParcel must read it in that same
        // position.
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }
}
