/*
 * Holds the server's reply to a document label query, filled by Gson from the "label" and
 * "label_exists" keys. It is also Parcelable: the creator rebuilds the object from the values
 * writeToParcel stores.
 */
package com.baidu.netdisk.document.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class GetDocLabelResponse(
    @SerializedName("label")
    val label: String?,
    @SerializedName("label_exists")
    val labelExists: Int
) : BaseResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDocLabelResponse> =
            GetDocLabelResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The label is written before labelExists, and createFromParcel reads them in the same
        // order, so the two methods must change together.
        parcel.writeString(label)
        parcel.writeInt(labelExists)
    }

    class GetDocLabelResponseCreator : Parcelable.Creator<GetDocLabelResponse> {
        override fun createFromParcel(source: Parcel): GetDocLabelResponse {
            return GetDocLabelResponse(source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<GetDocLabelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
