/*
 * Parcelable, JSON-mapped description of a quota-limit guide for one business node, carrying its
 * key, its name and how many times to show it. equals, hashCode and toString are written out over
 * those three fields, and the parcel stores them in the order key, name, count.
 */
package com.baidu.netdisk.business.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfigStore
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

@EfficientJson
data class BusinessQuotaLimitGuide(
        //        业务类型
        @SerializedName("node_key")
        val nodeKey: String = "",
        //        业务名称
        @SerializedName("node_name")
        val nodeName: String = "",
        @SerializedName("show_count")
        val showCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is BusinessQuotaLimitGuide) {
            return nodeKey == other.nodeKey && nodeName == other.nodeName && showCount == other.showCount
        }

        return false
    }

    override fun hashCode(): Int {
        // Combines key, name and count with the usual 31 multiplier, matching the fields equals
        // checks so equal guides hash alike.
        var result = nodeKey.hashCode()
        result = 31 * result + nodeName.hashCode()
        result = 31 * result + showCount
        return result
    }

    override fun toString(): String {
        return "BusinessQuotaLimitGuide(nodeKey=$nodeKey, nodeName=$nodeName, showCount=$showCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeInt(showCount)
    }

    class BusinessQuotaLimitGuideCreator : Parcelable.Creator<BusinessQuotaLimitGuide> {
        override fun createFromParcel(parcel: Parcel): BusinessQuotaLimitGuide {
            return BusinessQuotaLimitGuide(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BusinessQuotaLimitGuide?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessQuotaLimitGuide> = BusinessQuotaLimitGuideCreator()

        /**
         * Looks up the stored config string under key_quota_limit_business_guide and parses it as
         * BusinessUploadVideoGuide. Any thrown error or null parse result yields a default
         * BusinessUploadVideoGuide, so callers never receive null.
         */
        fun getQuotaLimitGuide(): BusinessUploadVideoGuide {
            return try {
                JsonUtils.fromJson(AppConfigStore.getInstance().getString("key_quota_limit_business_guide"), BusinessUploadVideoGuide::class.java)
            }catch (ig: Throwable){
                null
            } ?: BusinessUploadVideoGuide()
        }
    }
}
