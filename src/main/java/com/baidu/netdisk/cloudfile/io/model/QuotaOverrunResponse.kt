/*
 * Carries a total and a used amount plus two optional nested objects, Cross and User, read from
 * JSON by their serialized names and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must use the same order: two longs, then for each
 * nested object an int flag, followed by that object's fields only when it is present.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * QuotaOverrunInfono表示
 */
@EfficientJson
data class QuotaOverrunResponse(
        @SerializedName("total")
        val total: Long,
        @SerializedName("used")
        val used: Long,
        @SerializedName("cross")
        val cross: Cross?,
        @SerializedName("user")
        val user: User?
) : Parcelable, BaseResponse() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(total)
        dest.writeLong(used)
        // The reader checks the flag before reading an object; with cross null and user present,
        // the stream is total, used, 0, 1, then user's fields.
        if (cross != null) {
            dest.writeInt(1)
            cross.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (user != null) {
            dest.writeInt(1)
            user.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<QuotaOverrunResponse> {
        override fun createFromParcel(src: Parcel): QuotaOverrunResponse {
            return QuotaOverrunResponse(
                    src.readLong(),
                    src.readLong(),
                    if (src.readInt() == 0) null else Cross.CREATOR.createFromParcel(src),
                    if (src.readInt() == 0) null else User.CREATOR.createFromParcel(src)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<QuotaOverrunResponse>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name the Android Parcelable
         * runtime looks up.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
