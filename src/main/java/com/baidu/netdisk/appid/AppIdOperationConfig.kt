/*
 * Describes one config entry whose fields are read from JSON under the serialized names, and
 * carries it across a Parcel. Fields are written and read in a fixed order: nodeKey, switch,
 * switchOpenType, limitTime, url.
 */
package com.baidu.netdisk.appid

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class AppIdOperationConfig(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("finger_print_is_on_key")
    val switch: Int,
    @SerializedName("switch_open_type")
    val switchOpenType: Int,
    @SerializedName("finger_print_limit_time_key")
    val limitTime: String,
    @SerializedName("btn_url")
    val url: String,
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel stores no field names, so this order must match the reads in createFromParcel
        // exactly. Reordering either side shifts every later value.
        parcel.writeString(nodeKey)
        parcel.writeInt(switch)
        parcel.writeInt(switchOpenType)
        parcel.writeString(limitTime)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AppIdOperationConfigCreator()
    }

    class AppIdOperationConfigCreator : Parcelable.Creator<AppIdOperationConfig> {
        override fun createFromParcel(parcel: Parcel): AppIdOperationConfig {
            // Each !! throws if the parcel holds a null string at that position, since no null
            // marker is written for these fields.
            return AppIdOperationConfig(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppIdOperationConfig?> {
            return arrayOfNulls(size)
        }

    }
}
