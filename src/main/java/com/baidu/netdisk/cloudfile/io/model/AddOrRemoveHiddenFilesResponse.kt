/*
 * Carries two nullable lists of Long values, which Gson maps from the JSON keys success and fail,
 * and moves them across Android Parcels. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, success before fail, with the same layout. If they differ, the
 * reader misaligns every later value.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class AddOrRemoveHiddenFilesResponse(@SerializedName("success") val success: List<Long>?,
                                          @SerializedName("fail") val fail: List<Long>?) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as a presence int, 1 or 0, and then, only when present, its size and
     * its elements. For success [5, 9] and fail null the parcel holds int 1, int 2, long 5, long
     * 9, int 0. Only these two lists are written here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (success != null) {
            dest.writeInt(1)
            dest.writeInt(success.size)
            for (success_item in success) {
                dest.writeLong(success_item)
            }
        } else {
            dest.writeInt(0)
        }
        if (fail != null) {
            dest.writeInt(1)
            dest.writeInt(fail.size)
            for (fail_item in fail) {
                dest.writeLong(fail_item)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AddOrRemoveHiddenFilesResponse> = object : Parcelable.Creator<AddOrRemoveHiddenFilesResponse> {
            override fun createFromParcel(source: Parcel): AddOrRemoveHiddenFilesResponse {
                // A size of 0 gives the empty range 0..-1, so an empty list comes back as an empty
                // ArrayList, not null.
                val success = if ((source.readInt() != 0)) source.readInt().let { size ->
                    ArrayList<Long>(size).apply {
                        for (i in 0..size - 1) {
                            add(source.readLong())
                        }
                    }
                } else null
                // fail is read only after success has consumed all of its ints and longs, matching
                // the write order.
                val fail = if ((source.readInt() != 0)) source.readInt().let { size ->
                    ArrayList<Long>(size).apply {
                        for (i in 0..size - 1) {
                            add(source.readLong())
                        }
                    }
                } else null
                return AddOrRemoveHiddenFilesResponse(success, fail)
            }

            override fun newArray(size: Int): Array<AddOrRemoveHiddenFilesResponse?> = arrayOfNulls(size)
        }
    }
}
