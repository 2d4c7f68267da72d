/*
 * Holds the list of member-entry skin configurations and carries it between components as a
 * Parcelable. A null list and an empty list stay distinct across a parcel: a leading marker int (0
 * or 1) records whether a list exists, and the count and skins follow only when it does. Each skin
 * is written by VipTabSkin itself and read back through its CREATOR, so the two sides must agree
 * on that format.
 */
package com.baidu.netdisk.business.main

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 会员入口皮肤  数据模型
 */
class MainVipTabConfigArea(
        @SerializedName("cfg_list")
        val cfgList: List<VipTabSkin>?
): BaseData(), Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The layout is marker 1, size, then each skin in list order; a null list writes only
         * marker 0. For example, two skins give 1, 2, skin0, skin1.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Copied to a local so the null check and the loop see the same reference.
                val list = cfgList
                if (list != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(list.size)
                        for (skin in list) {
                                skin.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MainVipTabConfigArea> {
                        // Reads fields in exactly the order writeToParcel wrote them; any change
                        // to one side must be made to the other.
                        override fun createFromParcel(parcel: Parcel): MainVipTabConfigArea {
                                val list: ArrayList<VipTabSkin>?
                                if (parcel.readInt() != 0) {
                                        var count = parcel.readInt()
                                        list = ArrayList(count)
                                        // Counts down from the stored size, so a stored size of 0
                                        // gives an empty, non-null list.
                                        while (count != 0) {
                                                list.add(VipTabSkin.CREATOR.createFromParcel(parcel) as VipTabSkin)
                                                count--
                                        }
                                } else {
                                        list = null
                                }
                                return MainVipTabConfigArea(list)
                        }

                        override fun newArray(size: Int): Array<MainVipTabConfigArea?> = arrayOfNulls(size)
                }
        }
}
