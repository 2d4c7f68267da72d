/*
 * Holds the configuration list parsed from the cfg_list JSON field and carries it across a Parcel.
 * writeToParcel writes a count followed by each entry's fields. The nested creator reads the count
 * and rebuilds the entries in the same order.
 */
package com.baidu.netdisk.appid

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class AppIdConfig(
    @SerializedName("cfg_list")
    val list: List<AppIdOperationConfig>
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read. An empty list
        // writes only 0 and reads back as an empty list.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AppIdConfigCreator()
    }

    class AppIdConfigCreator : Parcelable.Creator<AppIdConfig> {
        override fun createFromParcel(parcel: Parcel): AppIdConfig {
            val size = parcel.readInt()
            val list = ArrayList<AppIdOperationConfig>(size).apply {
                for (i in 0 until size) {
                    // Each entry is read through the entry's own creator, which takes exactly the
                    // fields that entry wrote.
                    add(AppIdOperationConfig.CREATOR.createFromParcel(parcel))
                }
            }
            return AppIdConfig(list)
        }

        override fun newArray(size: Int): Array<AppIdConfig?> {
            return arrayOfNulls(size)
        }

    }
}
