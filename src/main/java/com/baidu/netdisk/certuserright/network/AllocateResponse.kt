/*
 * Carries AllocateData as the data field of a BaseResponse, marked @EfficientJson and made
 * Parcelable.
 */
package com.baidu.netdisk.certuserright.network

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
class AllocateResponse : BaseResponse(), Parcelable {
    @SerializedName("data")
    var data: AllocateData? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only the marker 1, so createFromParcel returns a fresh AllocateResponse
     * whose data is null, or returns null if the marker is 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class AllocateResponseCreator : Parcelable.Creator<AllocateResponse> {
        override fun createFromParcel(parcel: Parcel): AllocateResponse? {
            return if (parcel.readInt() != 0) {
                AllocateResponse()
            } else null
        }

        override fun newArray(i: Int): Array<AllocateResponse?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AllocateResponseCreator()
    }

}
