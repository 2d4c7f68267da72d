/*
 * Carries an account ban grade and message, read by Gson from ban_grade and ban_msg, and passed
 * between Android components as a Parcelable.
 */
package com.baidu.netdisk.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 封号信息
 */
data class PersonalInfoBanInfo(
        @SerializedName(value = "ban_grade")
        var banGrade: Int,
        @SerializedName(value = "ban_msg")
        var banMsg: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the int first and then the string; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(banGrade)
        dest.writeString(banMsg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfoBanInfo> = object : Parcelable.Creator<PersonalInfoBanInfo> {
            override fun createFromParcel(source: Parcel): PersonalInfoBanInfo {
                // The non-null assertion throws if the parcel holds a null string for the message.
                return PersonalInfoBanInfo(source.readInt(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<PersonalInfoBanInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
