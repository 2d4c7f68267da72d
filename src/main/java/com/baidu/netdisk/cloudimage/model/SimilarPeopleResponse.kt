/*
 * Holds the resemble_list strings parsed for CloudImageApi.findSimilarPeople. The list is parceled
 * with writeStringList and rebuilt with createStringArrayList, so a null list comes back as null.
 * A non-null list comes back as a new ArrayList holding the same strings in the same order.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class SimilarPeopleResponse(@SerializedName("resemble_list") val resembleList: MutableList<String>?) :
    BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(resembleList)
    }

    companion object {
        @JvmField
        val CREATOR = SimilarPeopleResponseCreator()
    }

    class SimilarPeopleResponseCreator : Parcelable.Creator<SimilarPeopleResponse> {
        override fun createFromParcel(source: Parcel) =
            SimilarPeopleResponse(source.createStringArrayList())

        override fun newArray(size: Int) = arrayOfNulls<SimilarPeopleResponse>(size)
    }
}
