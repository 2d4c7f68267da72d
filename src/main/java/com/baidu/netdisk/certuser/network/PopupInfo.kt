/*
 * Popup flags from the certuser reply, made Parcelable so they can be passed between Android
 * components.
 */
package com.baidu.netdisk.certuser.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PopupInfo(
        @SerializedName("popup_commited")
        val popupCommited: Int,
        @SerializedName("popup_passed")
        val popupPassed: Int, // 是否弹窗提示审核通过
        @SerializedName("popup_failed")
        val popupFailed: Int, // 是否弹窗提示审核失败
        @SerializedName("popup_expired")
        val popupExpired: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the four ints in field order, and createFromParcel reads them back in that same
     * order, so any change to one must be made to the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(popupCommited)
        parcel.writeInt(popupPassed)
        parcel.writeInt(popupFailed)
        parcel.writeInt(popupExpired)
    }

    class PopupInfoCreator : Parcelable.Creator<PopupInfo> {
        override fun createFromParcel(parcel: Parcel) =
                PopupInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<PopupInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PopupInfoCreator()
    }
}
