/*
 * Carries an account level, a cookie and two flags between Android components through Parcel, and
 * maps them to JSON field names through Gson annotations.
 */
package com.baidu.netdisk.main

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmisParms(
    @SerializedName("accountLevel") val accountLevel: Int,
    @SerializedName("cookie") val cookie: String,
    @SerializedName("firstInstall") val firstInstall: Boolean,
    @SerializedName("isSupportSamung") val isSupportSamung: Boolean,
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; booleans are written as ints,
     * 1 for true and 0 for false, and read back as nonzero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountLevel)
        parcel.writeString(cookie)
        parcel.writeInt(if (firstInstall) 1 else 0)
        parcel.writeInt(if (isSupportSamung) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmisParms> = object : Parcelable.Creator<AmisParms> {
            override fun createFromParcel(source: Parcel): AmisParms {
                return AmisParms(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AmisParms?> {
                return arrayOfNulls(size)
            }
        }
    }
}
