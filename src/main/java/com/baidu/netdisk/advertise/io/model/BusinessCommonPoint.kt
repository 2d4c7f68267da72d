/*
 * Parcelable record of a business node key, a node name and a JSON payload kept as a raw string,
 * all defaulting to empty. Fields are written and read back in the order key, name, JSON.
 */
package com.baidu.netdisk.advertise.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BusinessCommonPoint(
//        业务类型
        @SerializedName("node_key")
        val nodeKey: String = "",
//        业务名称
        @SerializedName("node_name")
        val nodeName: String = "",
//        json参数对象的string
        @SerializedName("common_json_string")
        val commonJsonString: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(commonJsonString)
    }

    class BusinessCommonPointCreator : Parcelable.Creator<BusinessCommonPoint> {
        override fun createFromParcel(parcel: Parcel): BusinessCommonPoint {
            // Positional arguments must match the writeToParcel order. Any subclass that relies on
            // this creator is rebuilt as the base class.
            return BusinessCommonPoint(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BusinessCommonPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCommonPoint> = BusinessCommonPointCreator()
    }
}
