/*
 * Holds a user's nickname, mapped from JSON "uname", and an avatar, and parcels both as strings,
 * nick first and avatar second.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("uname")
    val nick: String,
    @SerializedName("avatar")
    val avatar: String
) : Parcelable {

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads in the order writeToParcel wrote; the !! calls throw if either string comes
            // back null, so both must be written non-null.
            return User(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls<User>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.nick)
        parcel.writeString(this.avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
