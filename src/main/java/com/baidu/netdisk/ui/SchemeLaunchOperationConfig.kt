/*
 * One config unit pairing a node key with its scheme launch list string, read from the node_key
 * and schema_launch_list JSON fields and parcelled as two strings.
 */
package com.baidu.netdisk.ui

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * @brief 操作配置单元
 */
@EfficientJson
data class SchemeLaunchOperationConfig(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("schema_launch_list")
        val schemeLaunchList: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes nodeKey before schemeLaunchList. createFromParcel reads them back in the same order,
     * so reordering either side alone would swap the two fields.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.apply {
            writeString(nodeKey)
            writeString(schemeLaunchList)
        }
    }

    companion object CREATOR : Parcelable.Creator<SchemeLaunchOperationConfig> {
        override fun createFromParcel(input: Parcel) =
                SchemeLaunchOperationConfig(input.readString(),
                        input.readString()
                )

        override fun newArray(size: Int) = arrayOfNulls<SchemeLaunchOperationConfig>(size)
    }
}
