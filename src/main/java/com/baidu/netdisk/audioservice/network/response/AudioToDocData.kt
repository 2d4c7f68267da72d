/*
 * Holds one page of an audio-to-text result (md5, state, progress, paging and text lines) as Gson
 * maps it from JSON, and makes it Parcelable for passing between components. writeToParcel and
 * CREATOR must agree field by field. First comes the md5 string. Then each nullable number is
 * written as an int flag, 1 when present and 0 when absent, followed by the value only when
 * present. Last comes the content list as a flag, its size and each item in turn.
 */
package com.baidu.netdisk.audioservice.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Audio to text response data
 */
class AudioToDocData(@SerializedName("md5")
                     var md5: String?,
                     @SerializedName("op_type")
                     var opType: Int?,
                     // 1: running
                     // 2: success
                     @SerializedName("res_code")
                     var resCode: Int?,
                     @SerializedName("finished")
                     var finished: Float?,
                     @SerializedName("page")
                     var page: Int?,
                     @SerializedName("page_count")
                     var pageCount: Int?,
                     @SerializedName("content")
                     var content: List<AudioDocContent>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(md5)
        // apply returns its non-null receiver, so the run branch fires only when the field is
        // null; for example opType 5 writes 1 then 5, while null writes a single 0.
        opType?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        resCode?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        finished?.apply {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: run {
            parcel.writeInt(0)
        }
        page?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        pageCount?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        // Each item is written with AudioDocContent's own writeToParcel and read back with
        // AudioDocContent.CREATOR the same number of times, so the two classes must stay in step
        // or every later read shifts.
        if (content != null) {
            parcel.writeInt(1)
            parcel.writeInt(content!!.size)
            for (item in content!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioToDocData> = object : Parcelable.Creator<AudioToDocData> {
            // Arguments are evaluated left to right, which the interleaved reads rely on: each
            // readInt flag is consumed just before the value it guards, in the exact order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = AudioToDocData(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) {
                        // The count written before the items sizes the list and bounds the loop; a
                        // zero count gives an empty list, not null.
                        val size = parcel.readInt()
                        val list = ArrayList<AudioDocContent>(size)
                        for (i in 0 until size) {
                            list.add(AudioDocContent.CREATOR.createFromParcel(parcel))
                        }
                        list

                    } else {
                        null
                    })

            override fun newArray(size: Int) = arrayOfNulls<AudioToDocData>(size)
        }
    }

}
