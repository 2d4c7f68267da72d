/*
 * One device entry for the TV guide, holding a node key, image URL, device name, device type and
 * action URL, each filled from its JSON name. It is written to and read from a Parcel as five
 * strings in declaration order. ProjectionDeviceGuideConfig nests these entries inside its own
 * parcel.
 */
package com.baidu.netdisk.projection

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ProjectionTvDeviceOperationConfig(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("projection_tv_full_guide_device_image_url")
        val imageUrl: String,
        @SerializedName("projection_tv_full_guide_device_name")
        val deviceName: String,
        @SerializedName("projection_tv_full_guide_device_type")
        val deviceType: String,
        @SerializedName("projection_tv_full_guide_device_action_url")
        val actionUrl: String) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order here must match the constructor argument order used in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(nodeKey)
            writeString(imageUrl)
            writeString(deviceName)
            writeString(deviceType)
            writeString(actionUrl)
        }
    }

    class Creator : Parcelable.Creator<ProjectionTvDeviceOperationConfig> {
        override fun createFromParcel(source: Parcel): ProjectionTvDeviceOperationConfig {
            // Each read is forced non-null, so a parcel holding a null string throws instead of
            // building an entry.
            return ProjectionTvDeviceOperationConfig(source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ProjectionTvDeviceOperationConfig?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
