/*
 * Bundles the parameters of a transfer request and carries them as a Parcelable, with the private
 * properties read through explicit getters. The parcel layout is one string, one int, then four
 * strings, written and read in constructor order. createFromParcel applies !! to every string, so
 * reading a null string throws a NullPointerException.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcel
import android.os.Parcelable

data class TransferParam(private val onDup: String,
                         private val async: Int,
                         private val surl: String,
                         private val filename: String,
                         private val fsid: String,
                         private val seKey: String): Parcelable {

    fun getAsync(): Int {
        return this.async
    }

    fun getFilename(): String {
        return this.filename
    }

    fun getOnDup(): String {
        return this.onDup
    }

    fun getSurl(): String {
        return this.surl
    }

    fun getFsid(): String {
        return this.fsid
    }

    fun getSeKey(): String {
        return this.seKey
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * async goes second, and createFromParcel must read the int at that same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onDup)
        parcel.writeInt(async)
        parcel.writeString(surl)
        parcel.writeString(filename)
        parcel.writeString(fsid)
        parcel.writeString(seKey)
    }

    companion object CREATOR : Parcelable.Creator<TransferParam> {
        /**
         * Kotlin evaluates the arguments left to right, so each read lines up with the matching
         * write in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TransferParam {
            return TransferParam(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransferParam?> {
            return arrayOfNulls(size)
        }
    }
}
