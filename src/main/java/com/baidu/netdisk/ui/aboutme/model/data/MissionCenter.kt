/*
 * Holds one activity entry, filled from JSON by the SerializedName keys or rebuilt from an Android
 * Parcel. writeToParcel writes the six fields in one fixed order, and MissionCenterCreator reads
 * them back in that same order, so the two must always change together. PersonalActivityArea
 * builds its list from these entries through CREATOR.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * @param nodeKey 入口类型
 * @param nodeName 入口名称
 * @param protocol 跳转协议
 * @param version 配置版本号
 * @param nodeHint 提示文案
 * @param img 图标
 */
@EfficientJson
data class MissionCenter(@SerializedName("node_key") val nodeKey: String,
                         @SerializedName("node_name") val nodeName: String,
                         @SerializedName(value = "protocol") val protocol: String?,
                         @SerializedName(value = "cfg_version") val version: Int = 0,
                         @SerializedName(value = "node_hint") val nodeHint: String?,
                         @SerializedName(value = "image_url") val img: String?) :
        Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks up the creator.
         */
        @JvmField
        val CREATOR = MissionCenterCreator()
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is key, name, protocol, version, hint, then image; a nullable string that is
        // null is written as null and comes back as null.
        with(parcel) {
            writeString(nodeKey)
            writeString(nodeName)
            writeString(protocol)
            writeInt(version)
            writeString(nodeHint)
            writeString(img)
        }
    }

    class MissionCenterCreator : Parcelable.Creator<MissionCenter> {
        override fun createFromParcel(source: Parcel): MissionCenter {
            // Reads in exactly the order writeToParcel wrote. The first two reads are asserted
            // non-null because nodeKey and nodeName are non-null, so a null read there throws.
            return MissionCenter(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString())
        }

        /**
         * Returns an array of the requested length, with every slot null.
         */
        override fun newArray(size: Int): Array<MissionCenter?> {
            return arrayOfNulls(size)
        }

    }

}
