/*
 * Parcelable wrapper around a nullable list of AdvertiseConfig entries taken from the cfg_list
 * JSON field. The parcel holds a presence flag, then a count and the entries, and the creator
 * reads them back in that same order.
 */
package com.baidu.netdisk.advertise.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.advertise.AdvertiseConfig
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

class AdvertiseArea(
        @SerializedName("cfg_list")
        val list: List<AdvertiseConfig>?
) : BaseData(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 followed by the size marks a present list, and a lone 0 marks null. Null and
        // empty lists therefore come back as distinct values, for example 1, 0 for an empty list
        // and 0 for null.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }

        } else {
            parcel.writeInt(0)
        }
    }

    class AdvertiseAreaCreator : Parcelable.Creator<AdvertiseArea> {
        override fun createFromParcel(parcel: Parcel): AdvertiseArea {
            val list = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val temp = ArrayList<AdvertiseConfig>(size)
                while (size != 0) {
                    // Entries are written without class names, so each is rebuilt directly through
                    // AdvertiseConfig.CREATOR.
                    temp.add(AdvertiseConfig.CREATOR.createFromParcel(parcel))
                    size--
                }
                temp
            } else {
                null
            }

            return AdvertiseArea(list)
        }

        override fun newArray(size: Int): Array<AdvertiseArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertiseArea> = AdvertiseAreaCreator()
    }
}
