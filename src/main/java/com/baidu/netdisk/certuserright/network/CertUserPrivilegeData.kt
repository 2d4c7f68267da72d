/*
 * Parcelable Gson model that pairs an activity package type with a list of
 * CertificationUserPrivilege packages. Each nullable field goes into the parcel behind a presence
 * int, 1 for set and 0 for null, and the creator reads the same sequence back. The list elements
 * are written and read through CertificationUserPrivilege's own Parcelable methods.
 */
package com.baidu.netdisk.certuserright.network

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.enterprise.business.CertificationUserPrivilege
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
class CertUserPrivilegeData(@SerializedName("activity_package_type")
                            var type: Int? = null,
                            @SerializedName("package_list")
                            var list: List<CertificationUserPrivilege>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is a flag, the type if set, a second flag, then the size and each element if the list
     * is set. For example, type 5 with two packages writes 1, 5, 1, 2 and then both packages,
     * while all-null writes 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        } else {
            parcel.writeInt(0)
        }
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (packageInfo in list!!) {
                packageInfo.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    class CertUserPrivilegeDataCreator : Parcelable.Creator<CertUserPrivilegeData> {
        override fun createFromParcel(parcel: Parcel): CertUserPrivilegeData {
            val type = if (parcel.readInt() != 0) parcel.readInt() else null
            var packageList: ArrayList<CertificationUserPrivilege>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                packageList = ArrayList(count)
                // count downTo 1 runs count times and reads elements in the order they were
                // written. A count of 0 gives an empty list rather than null.
                for (i in count downTo 1) {
                    packageList.add(CertificationUserPrivilege.CREATOR.createFromParcel(parcel))
                }
            }
            return CertUserPrivilegeData(type, packageList)
        }

        override fun newArray(i: Int): Array<CertUserPrivilegeData?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CertUserPrivilegeDataCreator()
    }
}
