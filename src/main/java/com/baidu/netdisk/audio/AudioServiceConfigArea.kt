/*
 * Wraps an optional list of audio transcript nodes parsed from cfg_list and carries it across a
 * Parcel. A marker, a count and the nodes are written in order, and the creator reads them back in
 * that same order.
 */
package com.baidu.netdisk.audio

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class AudioServiceConfigArea(
    @SerializedName("cfg_list")
    val cfgList: List<AndroidAudioTranscriptNode>?,
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes a single 0. A non-null list writes 1, then the count, then each node,
        // so an empty list (1, 0) stays distinct from null.
        cfgList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AudioServiceConfigAreaCreator()
    }

    class AudioServiceConfigAreaCreator : Parcelable.Creator<AudioServiceConfigArea> {
        override fun createFromParcel(parcel: Parcel): AudioServiceConfigArea {
            return AudioServiceConfigArea(
                if (parcel.readInt() != 0)  {
                    val size = parcel.readInt()
                    val list = ArrayList<AndroidAudioTranscriptNode>(size)
                    for (i in 0 until size) {
                        list.add(AndroidAudioTranscriptNode.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
            )
        }

        override fun newArray(size: Int): Array<AudioServiceConfigArea?> {
            return arrayOfNulls(size)
        }

    }
}
