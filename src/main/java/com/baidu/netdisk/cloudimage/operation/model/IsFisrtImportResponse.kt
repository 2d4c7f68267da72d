/*
 * Holds one is_first flag from the server and parcels it as a single int. The field is private, so
 * callers read it through isFirstImport.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class IsFisrtImportResponse(
    @SerializedName("is_first")
    private val isFirst: Int
) : BaseResponse(), Parcelable {


    /**
     * Returns true only when the int is exactly 1, so 1 gives true while 0 or 2 give false.
     */
    fun isFirstImport(): Boolean = isFirst == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isFirst)
    }

    companion object CREATOR : Parcelable.Creator<IsFisrtImportResponse> {

        override fun createFromParcel(parcel: Parcel): IsFisrtImportResponse {
            return IsFisrtImportResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IsFisrtImportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
