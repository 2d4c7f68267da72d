/*
 * Holds one upload-video guide entry (node key, node name and show count) that Gson-style JSON
 * fills through the serialized field names and that Android components can pass around as a
 * Parcelable. loadCached reads a JSON string from app config under a fixed key. It returns an
 * all-default instance when parsing throws or yields null. writeToParcel must write the fields in
 * the same order that CREATOR.createFromParcel reads them back.
 */
package com.baidu.netdisk.business.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
data class BusinessUploadVideoGuide(
        // 节点key
        @SerializedName("node_key")
        val nodeKey: String = "",
        // 节点名称
        @SerializedName("node_name")
        val nodeName: String = "",
        // 展示次数，默认3次
        @SerializedName("show_count")
        val showCount: Int = 3
        ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessUploadVideoGuide> = object : Parcelable.Creator<BusinessUploadVideoGuide> {
            override fun createFromParcel(source: Parcel): BusinessUploadVideoGuide {
                // readString()!! throws if a null string was written, but writeToParcel only
                // writes the non-null properties, so a round trip keeps these values non-null.
                val nodeKey = source.readString()!!
                val nodeName = source.readString()!!
                val showCount = source.readInt()
                return BusinessUploadVideoGuide(nodeKey, nodeName, showCount)
            }

            override fun newArray(size: Int): Array<BusinessUploadVideoGuide?> = arrayOfNulls(size)
        }

        fun loadCached(): BusinessUploadVideoGuide {
            // 解析失败或无配置时使用默认值
            return runCatching {
                // Both a thrown exception and a null result end at the default instance, whose
                // show count is 3.
                JsonUtils.fromJson(AppConfig4.getInstance().getString("key_upload_video_business_guide"), BusinessUploadVideoGuide::class.java)
            }.getOrNull() ?: BusinessUploadVideoGuide()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(nodeKey)
            writeString(nodeName)
            writeInt(showCount)
        }
    }
}
