/*
 * Has the same shape as the device guide config but holds ProjectionTvOperationConfig entries in a
 * versioned, Parcelable list bound to cfg_list. Entries are written one after another after their
 * count. They share one Parcel position, which each entry's Creator moves forward.
 */
package com.baidu.netdisk.projection

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class ProjectionTvGuideConfig(
        @SerializedName("cfg_list")
        val list: List<ProjectionTvOperationConfig>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(list.size)
            // Flags are passed as 0 to every entry, not the flags given to this call.
            list.forEach { it.writeToParcel(dest, 0) }
        }
    }

    class Creator : Parcelable.Creator<ProjectionTvGuideConfig> {
        override fun createFromParcel(source: Parcel): ProjectionTvGuideConfig {
            // An empty list is parceled as a single 0, and the loop then adds nothing.
            val listSize = source.readInt()
            val list = ArrayList<ProjectionTvOperationConfig>(listSize)
            var i = 0
            while (i < listSize) {
                list.add(ProjectionTvOperationConfig.CREATOR.createFromParcel(source))
                i++
            }
            return ProjectionTvGuideConfig(list)
        }

        override fun newArray(size: Int): Array<ProjectionTvGuideConfig?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
