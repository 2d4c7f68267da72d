/*
 * Wraps an optional NormalUser, filled from the JSON field "normal", and carries it through a
 * Parcel. writeToParcel puts an int flag before the user, and createFromParcel checks that flag
 * before parsing anything, so a null user takes just one int.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class Reminder(@SerializedName("normal") val normal: NormalUser?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a leading 1 marks a written user, 0 a missing one
        if (normal != null) {
            dest.writeInt(1)
            normal.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

    }

    companion object CREATOR: Parcelable.Creator<Reminder> {
        override fun createFromParcel(source: Parcel): Reminder {
            // The flag is read first; any nonzero value means a NormalUser record follows, while 0
            // leaves normal null and reads nothing more.
            val normal = if (source.readInt() != 0) NormalUser.CREATOR.createFromParcel(source) else null
            return Reminder(normal)
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls<Reminder>(size)
        }
    }
}
