/*
 * Carries one show flag that Gson reads from the show key and that Android passes through a Parcel
 * as a single int.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AboutMeNotice(
    @SerializedName("show")
    val show: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and false as 0.
        dest.writeInt(if (show) 1 else 0)
    }

    class AboutMeNoticeCreator : Parcelable.Creator<AboutMeNotice> {
        override fun createFromParcel(parcel: Parcel): AboutMeNotice {
            // Any nonzero int reads back as true, so only 0 gives false.
            return AboutMeNotice(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AboutMeNotice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AboutMeNoticeCreator()
    }
}
