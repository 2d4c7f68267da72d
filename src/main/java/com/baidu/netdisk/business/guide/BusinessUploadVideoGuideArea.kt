/*
 * Wraps an optional list of BusinessUploadVideoGuide entries as a versioned config that can be
 * parceled. writeToParcel writes a presence flag (0 for a null list, 1 otherwise), then the count,
 * then each entry in order. createFromParcel reads that same layout back, so a null list stays
 * null and an empty list comes back empty.
 */
package com.baidu.netdisk.business.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class BusinessUploadVideoGuideArea(@SerializedName("cfg_list") val list: List<BusinessUploadVideoGuide>?): VersionedConfig(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessUploadVideoGuideArea> = object : Parcelable.Creator<BusinessUploadVideoGuideArea> {
            override fun createFromParcel(source: Parcel): BusinessUploadVideoGuideArea {
                return if (source.readInt() == 0) {
                    BusinessUploadVideoGuideArea(null)
                } else {
                    var list = arrayListOf<BusinessUploadVideoGuide>()
                    var size = source.readInt()
                    // The loop counts size down to zero, so a size of 2 reads two entries. Each
                    // entry reads its own fields in the order that entry wrote them.
                    while (size != 0) {
                        list.add(BusinessUploadVideoGuide.CREATOR.createFromParcel(source))
                        size--
                    }
                    BusinessUploadVideoGuideArea(list)
                }
            }

            override fun newArray(size: Int): Array<BusinessUploadVideoGuideArea?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
