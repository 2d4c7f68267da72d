package com.baidu.netdisk.audioservice.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One line of an audio file's transcript: where it starts (milliseconds) and its text. */
class AudioDocContent(@SerializedName("start")
                      var start: Int?,
                      @SerializedName("txt")
                      var txt: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start ?: 0)
        parcel.writeString(txt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioDocContent> = object : Parcelable.Creator<AudioDocContent> {
            override fun createFromParcel(parcel: Parcel) = AudioDocContent(parcel.readInt(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<AudioDocContent>(size)
        }
    }
}
