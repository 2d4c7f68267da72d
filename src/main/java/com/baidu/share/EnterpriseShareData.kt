/*
 * Carries enterprise share settings and moves them through Parcels: cover path, cover notes, a
 * permission code and an optional product type. writeToParcel and createFromParcel must keep the
 * same field order. The nullable Int travels as a flag, followed by the value only when it is
 * present.
 */
package com.baidu.share

import android.os.Parcel
import android.os.Parcelable

data class EnterpriseShareData(
    val eCoverPath: String?,
    val eCoverNotes: String?,
    val permission: Int = 0,
    val enterpriseProductType:Int? = null
):Parcelable
{
    companion object CREATOR : Parcelable.Creator<EnterpriseShareData> {
        override fun createFromParcel(parcel: Parcel): EnterpriseShareData {
            // Reads in write order. For example, a flag of 0 gives a null enterpriseProductType
            // and reads no further int.
            return EnterpriseShareData(parcel.readString(),parcel.readString(),parcel.readInt(),if(parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<EnterpriseShareData?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eCoverPath)
        parcel.writeString(eCoverNotes)
        parcel.writeInt(permission)
        if(enterpriseProductType != null) {
            parcel.writeInt(1)
            parcel.writeInt(enterpriseProductType)
        } else {
            parcel.writeInt(0)
        }
    }

}
