/*
 * Holds the list of per-node scheme launch configs parsed from the cfg_list JSON field and carries
 * it across a Parcel. The parcel layout is a count followed by each element as written by
 * SchemeLaunchOperationConfig, so the write and read paths here and in that class must change
 * together. The parcel carries only the list.
 */
package com.baidu.netdisk.ui

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * @brief 操作直唤开关配置
 */
@EfficientJson
class SchemeLaunchDirectlyConfig(
        @SerializedName("cfg_list")
            val list: MutableList<SchemeLaunchOperationConfig>
        ) : VersionedConfig(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        list.apply {
            output.writeInt(size)
            forEach {
                it.writeToParcel(output, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SchemeLaunchDirectlyConfig> {
        override fun createFromParcel(input: Parcel): SchemeLaunchDirectlyConfig {
            // Reads the count, then calls the element CREATOR that many times. With a count of 2
            // it consumes nodeKey, list, nodeKey, list in that order.
            var size = input.readInt()
            val list = ArrayList<SchemeLaunchOperationConfig>(size)
            while (size != 0) {
                list.add(SchemeLaunchOperationConfig.CREATOR.createFromParcel(input))
                size--
            }
            return SchemeLaunchDirectlyConfig(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<SchemeLaunchDirectlyConfig?>(size)
    }
}
