/*
 * Groups a response type with a list of per-path ErrorDetail entries, which Gson parses from
 * resp_type and details. The list travels through a Parcel as a presence flag, then a count, then
 * each entry written by ErrorDetail itself. This keeps a null list and an empty list distinct.
 */
package com.baidu.share

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareErrorDetail(
    @SerializedName("resp_type")
    val respType: String = "",

    @SerializedName("details")
    val errDetailList: List<ErrorDetail>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShareErrorDetail> {
        override fun createFromParcel(parcel: Parcel): ShareErrorDetail {
            val respType = parcel.readString()!!
            var errDetailList: MutableList<ErrorDetail>? = null
            if (parcel.readInt() != 0) {
                var detailNum = parcel.readInt()
                errDetailList = ArrayList(detailNum)
                // Counts down to zero. A count of 3 reads three ErrorDetail records in order, and
                // a count of 0 leaves an empty list.
                while (detailNum != 0) {
                    errDetailList.add(ErrorDetail.createFromParcel(parcel))
                    detailNum--
                }
            }
            return ShareErrorDetail(respType, errDetailList)
        }

        override fun newArray(size: Int): Array<ShareErrorDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order respType, flag, count, entries is the exact sequence createFromParcel consumes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(respType)
        if (errDetailList != null) {
            parcel.writeInt(1)
            parcel.writeInt(errDetailList.size)
            errDetailList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
