/*
 * Holds a versioned list of operation configs, read from JSON under the cfg_list key and carried
 * between components as a Parcelable. Writing stores the entry count first and then each entry in
 * list order. The creator reads that count and rebuilds the same number of entries, so both sides
 * must keep this layout.
 */
package com.baidu.netdisk.homepage.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@EfficientJson
class HomeConfig(@SerializedName("cfg_list") val list: List<HomeOperationConfig>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class HomeConfigCreator : Parcelable.Creator<HomeConfig> {
        override fun createFromParcel(parcel: Parcel): HomeConfig {
            val size = parcel.readInt()
            val list = ArrayList<HomeOperationConfig>(size)
            // The index only counts iterations: a size of 3 visits 3, 2, 1 and reads three entries
            // in parcel order, while a size of 0 reads none.
            for (index in size downTo 1) {
                list.add(HomeOperationConfig.CREATOR.createFromParcel(parcel))
            }
            return HomeConfig(list)
        }

        override fun newArray(size: Int): Array<HomeConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeConfig> = HomeConfigCreator()
    }
}
