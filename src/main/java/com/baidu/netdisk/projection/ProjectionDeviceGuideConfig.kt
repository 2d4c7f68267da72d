/*
 * A versioned config that carries a list of TV device guide entries read from the cfg_list JSON
 * key, and that is also Parcelable. writeToParcel writes the list size and then each entry.
 * Creator reads the size first so it knows how many entries to rebuild.
 */
package com.baidu.netdisk.projection

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class ProjectionDeviceGuideConfig(
        @SerializedName("cfg_list")
        val list: List<ProjectionTvDeviceOperationConfig>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(list.size)
            list.forEach { it.writeToParcel(dest, 0) }
        }
    }

    class Creator : Parcelable.Creator<ProjectionDeviceGuideConfig> {
        override fun createFromParcel(source: Parcel): ProjectionDeviceGuideConfig {
            // The count must be read before any entry, so a size of 3 makes the loop call the
            // entry Creator three times in a row.
            val listSize = source.readInt()
            val list = ArrayList<ProjectionTvDeviceOperationConfig>(listSize)
            var i = 0
            while (i < listSize) {
                list.add(ProjectionTvDeviceOperationConfig.CREATOR.createFromParcel(source))
                i++
            }
            return ProjectionDeviceGuideConfig(list)
        }

        override fun newArray(size: Int): Array<ProjectionDeviceGuideConfig?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
