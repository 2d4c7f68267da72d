/*
 * Parcelable wrapper for the cfg_list array of BusinessCommonPoint items. It uses the same flag,
 * count and entries layout as AdvertiseArea, but it stores each entry with writeParcelable.
 */
package com.baidu.netdisk.advertise.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

class BusinessADConfigArea(
        @SerializedName("cfg_list")
        val list: List<BusinessCommonPoint>?
) : BaseData(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // writeParcelable stores each item's class name ahead of its fields, and
                // readParcelable later uses that name to find the matching CREATOR.
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class BusinessADConfigAreaCreator : Parcelable.Creator<BusinessADConfigArea> {
        override fun createFromParcel(parcel: Parcel): BusinessADConfigArea {
            val list = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val temp = ArrayList<BusinessCommonPoint>(size)
                while (size != 0) {
                    // Stored class names are resolved with this class's loader. For example, a
                    // two-item list reads flag 1, then count 2, then two tagged items.
                    temp.add(parcel.readParcelable(BusinessADConfigArea::class.java.classLoader))
                    size--
                }
                temp
            } else {
                null
            }

            return BusinessADConfigArea(list)
        }

        override fun newArray(size: Int): Array<BusinessADConfigArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessADConfigArea> = BusinessADConfigAreaCreator()
    }
}
