/*
 * Carries the cfg_list of WuLeiActivityConfig entries as a VersionedConfig that can also be
 * parcelled. The parcel holds a presence flag (1 or 0), then the size, then each config in list
 * order. WuLeiActivityAreaCreator reads that same layout back, so a null list comes back as null
 * rather than empty.
 */
package com.baidu.netdisk.push.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class WuLeiActivityArea(
    @SerializedName("cfg_list") val list: List<WuLeiActivityConfig>?
) : VersionedConfig(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WuLeiActivityArea> = WuLeiActivityAreaCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the flag 1 only when the list exists; the elvis branch writes 0 and nothing more
        // for a null list.
        list?.let {
            dest.writeInt(1)
            dest.writeInt(list.size)
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, 0)
            }
        }?: dest.writeInt(0)
    }
}

class WuLeiActivityAreaCreator : Parcelable.Creator<WuLeiActivityArea> {

    override fun createFromParcel(source: Parcel): WuLeiActivityArea {
        // A flag of 0 skips the size and element reads entirely, matching the single int written
        // for a null list.
        val list: ArrayList<WuLeiActivityConfig>? = if (source.readInt() != 0) {
            val size: Int = source.readInt()
            val result: ArrayList<WuLeiActivityConfig> = ArrayList(size)
            // Counts down from size and reads one config per step; a list of size 0 performs no
            // element reads.
            var index = size
            while (index != 0) {
                result.add(WuLeiActivityConfig.CREATOR.createFromParcel(source))
                index--
            }
            result
        } else null
        return WuLeiActivityArea(list)
    }

    override fun newArray(size: Int): Array<WuLeiActivityArea?> {
        return arrayOfNulls(size)
    }
}
