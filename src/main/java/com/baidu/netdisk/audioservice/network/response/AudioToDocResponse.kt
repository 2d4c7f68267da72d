/*
 * Wraps a request id and optional AudioToDocData from the audio-to-text API. It extends
 * BaseResponse, whose errno the jobs check. When parcelled, the data is nested after a presence
 * flag.
 */
package com.baidu.netdisk.audioservice.network.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Audio to text response
 */
@EfficientJson
class AudioToDocResponse(@SerializedName("request_id")
                         var requestId: String,
                         @SerializedName("data")
                         var data: AudioToDocData?) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        data?.apply {
            parcel.writeInt(1)
            // Inside apply the receiver is the data object, so this call is AudioToDocData's own
            // writeToParcel appending its fields right after the flag.
            writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioToDocResponse> = object : Parcelable.Creator<AudioToDocResponse> {
            // requestId is read with !!, so a parcel holding a null string in that slot throws
            // instead of building the object.
            override fun createFromParcel(parcel: Parcel) = AudioToDocResponse(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) AudioToDocData.CREATOR.createFromParcel(parcel) else null)

            override fun newArray(size: Int) = arrayOfNulls<AudioToDocResponse>(size)
        }
    }

}
