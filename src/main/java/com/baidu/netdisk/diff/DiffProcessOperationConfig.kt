/*
 * Describes one config entry keyed by node_key, with a switch value and four optional integer
 * settings read from JSON. It parcels itself field by field. Each nullable Int is written as a
 * presence flag, followed by the value only when it is present, and the creator reads the same
 * sequence back.
 */
package com.baidu.netdisk.diff

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class DiffProcessOperationConfig(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("switch")
    val switch: Int,
    @SerializedName("quick_diff_enabled")
    val quickDiffEnabled: Int?,
    /*
     * cloud_file_resetable 在客户端对应的是是否reset
     */
    @SerializedName("cloud_file_resetable")
    val resetable: Int?,
    @SerializedName("subprocess")
    val subprocess: Int?,
    //云图快速差分是否开启
    @SerializedName("cloud_image_quick_diff_enabled")
    val cloudImageQuickDiffEnabled: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(nodeKey)
            writeInt(switch)
            // For example, quickDiffEnabled=null and resetable=1 write 0, then 1, 1; the reader
            // sees flag 0 and moves straight on to the next flag.
            if (quickDiffEnabled != null) {
                writeInt(1)
                writeInt(quickDiffEnabled)
            } else {
                writeInt(0)
            }
            if (resetable != null) {
                writeInt(1)
                writeInt(resetable)
            } else {
                writeInt(0)
            }
            if (subprocess != null) {
                writeInt(1)
                writeInt(subprocess)
            } else {
                writeInt(0)
            }
            if (cloudImageQuickDiffEnabled != null) {
                writeInt(1)
                writeInt(cloudImageQuickDiffEnabled)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiffProcessOperationConfig> {
        override fun createFromParcel(parcel: Parcel): DiffProcessOperationConfig {
            return DiffProcessOperationConfig(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<DiffProcessOperationConfig?> {
            return arrayOfNulls(size)
        }

    }

}
