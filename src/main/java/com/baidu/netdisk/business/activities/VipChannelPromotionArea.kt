/*
 * Wraps the VIP channel promotions from the cfg_list JSON field as a versioned config that can be
 * parcelled, stored as a count followed by each promotion in order.
 */
package com.baidu.netdisk.business.activities

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class VipChannelPromotionArea(
    @SerializedName("cfg_list")
    val list: List<VipChannelPromotion>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many promotions to read back.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipChannelPromotionArea> {

        override fun createFromParcel(source: Parcel): VipChannelPromotionArea {
            val count = source.readInt()
            val list = ArrayList<VipChannelPromotion>(count)
            var i = 0
            // Reads exactly count entries through VipChannelPromotion's creator; a count of 0
            // gives an empty list.
            while (i < count) {
                list.add(
                    VipChannelPromotion.CREATOR.createFromParcel(source)
                )
                i += 1
            }
            return VipChannelPromotionArea(list)
        }

        override fun newArray(size: Int): Array<VipChannelPromotionArea?> = arrayOfNulls(size)
    }
}
