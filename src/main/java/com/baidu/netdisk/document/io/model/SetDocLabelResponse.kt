/*
 * Holds the request_id returned after a document label is set, parsed by Gson. It is Parcelable:
 * that one nullable string is the only value written to the parcel and read back by the creator.
 */
package com.baidu.netdisk.document.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class SetDocLabelResponse(@SerializedName("request_id") val requestId: String?) : BaseResponse(),
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetDocLabelResponse> =
            SetDocLabelResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only requestId goes into the parcel, so writeToParcel and createFromParcel must stay in
        // step if a field is added.
        parcel.writeString(requestId)
    }

    class SetDocLabelResponseCreator : Parcelable.Creator<SetDocLabelResponse> {
        override fun createFromParcel(source: Parcel): SetDocLabelResponse {
            return SetDocLabelResponse(source.readString())
        }

        override fun newArray(size: Int): Array<SetDocLabelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
