/*
 * Describes one audio config node parsed from JSON and carries it across a Parcel. The nullable
 * switch is guarded by a presence flag, so null survives the round trip.
 */
package com.baidu.netdisk.audio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AndroidAudioTranscriptNode(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("switch")
    val switch: Int? = 1,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)

        // A value of 5 writes 1 then 5. Null writes only 0, and no value follows it.
        if (switch != null) {
            parcel.writeInt(1)
            parcel.writeInt(switch)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AndroidAudioTranscriptNodeCreator()
    }

    class AndroidAudioTranscriptNodeCreator : Parcelable.Creator<AndroidAudioTranscriptNode> {
        override fun createFromParcel(parcel: Parcel): AndroidAudioTranscriptNode {
            return AndroidAudioTranscriptNode(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AndroidAudioTranscriptNode?> {
            return arrayOfNulls(size)
        }

    }
}
