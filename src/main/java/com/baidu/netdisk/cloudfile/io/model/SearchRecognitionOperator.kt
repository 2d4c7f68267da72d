/*
 * Holds one operator entry: its id, a weight, a description and an int enable marker. These four
 * fields are copied through a Parcel in a fixed order.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 查询查询权重列表返回message
 */
data class SearchRecognitionOperator(
        @SerializedName("operator_id")
        var operatorId: Int = 0,
        @SerializedName("weight")
        var weight: Int = 100,
        @SerializedName("description")
        var description: String = "",
        @SerializedName("is_enable")
        var isEnable: Int = 0
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // isEnable is written as a plain Int, so any value it holds is kept unchanged through the
        // parcel.
        dest.writeInt(operatorId)
        dest.writeInt(weight)
        dest.writeString(description)
        dest.writeInt(isEnable)
    }

    class Creator : Parcelable.Creator<SearchRecognitionOperator> {
        override fun createFromParcel(src: Parcel): SearchRecognitionOperator {
            // All four values are passed in here, so constructor defaults such as a weight of 100
            // never apply to objects read from a parcel.
            return SearchRecognitionOperator(
                    src.readInt(),
                    src.readInt(),
                    src.readString()!!,
                    src.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchRecognitionOperator>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
