/*
 * Holds a description, button text and logo URL read by Gson, and implements Parcelable by hand so
 * the object can travel in a Parcel.
 */
package com.baidu.netdisk.operation.io

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackupActivityExtra(
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("button")
        val buttonText: String? = null,
        @SerializedName("logo_url")
        val logoUrl: String? = null): Parcelable {

        /**
         * True only when all three fields are non-null and non-blank, e.g. desc = " " makes it
         * false.
         */
        fun isDataEnable(): Boolean{
                return desc.isNullOrBlank().not()
                        && buttonText.isNullOrBlank().not()
                        && logoUrl.isNullOrBlank().not()
        }

        /**
         * The fields are written in the order desc, buttonText, logoUrl, and createFromParcel
         * reads them in that same order; changing one order without the other would swap fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(desc)
                parcel.writeString(buttonText)
                parcel.writeString(logoUrl)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<BackupActivityExtra> {
                override fun createFromParcel(parcel: Parcel): BackupActivityExtra {
                        return BackupActivityExtra(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<BackupActivityExtra?> {
                        return arrayOfNulls(size)
                }
        }

}
