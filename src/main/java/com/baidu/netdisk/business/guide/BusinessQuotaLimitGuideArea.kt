/*
 * Parcelable wrapper for a non-null cfg_list of BusinessQuotaLimitGuide. The parcel holds only a
 * count followed by each guide's three fields, with no null flag, and the creator reads that many
 * guides back.
 */
package com.baidu.netdisk.business.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

class BusinessQuotaLimitGuideArea(
        @SerializedName("cfg_list")
        val list: List<BusinessQuotaLimitGuide>
) : BaseData(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the creator knows how many guides to read; an empty list writes
        // just 0.
        parcel.writeInt(list.size)
        for(item in list){
            item.writeToParcel(parcel,0)
        }
    }


    class BusinessQuotaLimitGuideAreaCreator : Parcelable.Creator<BusinessQuotaLimitGuideArea> {
        override fun createFromParcel(parcel: Parcel): BusinessQuotaLimitGuideArea {
            var size = parcel.readInt()
            val temp = ArrayList<BusinessQuotaLimitGuide>(size)
            while (size != 0){
                // Guides are written without class names, so each is rebuilt directly through
                // BusinessQuotaLimitGuide.CREATOR.
                temp.add(BusinessQuotaLimitGuide.CREATOR.createFromParcel(parcel))
                size--
            }

            return BusinessQuotaLimitGuideArea(temp)
        }

        override fun newArray(size: Int): Array<BusinessQuotaLimitGuideArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessQuotaLimitGuideArea> = BusinessQuotaLimitGuideAreaCreator()
    }
}
