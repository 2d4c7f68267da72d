/*
 * Parcelable job description passed across AIDL, carrying operator id, input id, singleton flag
 * and denominator.
 */
package com.baidu.netdisk.compute.job

import android.os.Parcel
import android.os.Parcelable

data class JobInAIDL(val operatorId: String?,
                     val inputId: Long,
                     val singleton: Boolean,
                     val denominator: Int) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; singleton travels as an int, and
     * any value other than 1 reads as false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt() == 1,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operatorId)
        parcel.writeLong(inputId)
        parcel.writeInt(if (singleton) 1 else 0)
        parcel.writeInt(denominator)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the Parcelable.Creator field it requires.
     */
    companion object CREATOR : Parcelable.Creator<JobInAIDL> {
        override fun createFromParcel(parcel: Parcel): JobInAIDL {
            return JobInAIDL(parcel)
        }

        override fun newArray(size: Int): Array<JobInAIDL?> {
            return arrayOfNulls(size)
        }
    }
}
