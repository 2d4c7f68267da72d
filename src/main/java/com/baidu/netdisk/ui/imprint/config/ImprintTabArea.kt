/*
 * Carries a versioned list of imprint tab configs that can be parcelled. Its layout matches
 * CreateCardArea: the flag 1, the size and each ImprintTabConfig, or a single 0 for a null list.
 */
package com.baidu.netdisk.ui.imprint.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class ImprintTabArea(@SerializedName("cfg_list") val list: MutableList<ImprintTabConfig>?)
    : VersionedConfig(), Parcelable {
    companion object CREATOR : Parcelable.Creator<ImprintTabArea> {
        override fun createFromParcel(parcel: Parcel) =
            ImprintTabArea(if (parcel.readInt() != 0) {
                val s = parcel.readInt()
                ArrayList<ImprintTabConfig>(s).apply {
                    repeat(s) {
                        add(ImprintTabConfig.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null)

        override fun newArray(size: Int) = arrayOfNulls<ImprintTabArea>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Each element is written without its class name, so reading relies on
            // ImprintTabConfig.CREATOR and every element must use that layout.
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
