/*
 * Holds the cfg_list of per-node diff operation settings parsed from JSON. It moves that list
 * across a Parcel as a count followed by each entry's own parcel form.
 */
package com.baidu.netdisk.diff

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class DiffProcessConfig(
    @SerializedName("cfg_list")
    val list: List<DiffProcessOperationConfig>
) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The count must come first, because createFromParcel reads it to know how many
            // entries follow.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiffProcessConfig> {
        override fun createFromParcel(parcel: Parcel): DiffProcessConfig {
            val listSize: Int = parcel.readInt()
            // A size of 0 gives the empty range 1..0 and so an empty list; otherwise entries are
            // read one at a time in the order they were written.
            val list = ArrayList<DiffProcessOperationConfig>(listSize).apply {
                (1..listSize).forEach { _ ->
                    this.add(DiffProcessOperationConfig.createFromParcel(parcel))
                }
            }

            return DiffProcessConfig(list)
        }

        override fun newArray(size: Int): Array<DiffProcessConfig?> {
            return arrayOfNulls(size)
        }

    }
}
