/*
 * Response body pairing a Privilege and a Welfare, filled from the JSON fields "privilege" and
 * "welfare", which can travel in a Parcel. Each part writes itself in turn with no separator
 * between them, so the reader must rebuild Privilege first and Welfare second.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class VipOverdueExtResBean(@SerializedName("privilege") val privilege: Privilege,
                                @SerializedName("welfare") val welfare: Welfare)
    : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Privilege goes first; createFromParcel depends on this order.
        privilege.writeToParcel(dest, 0)
        welfare.writeToParcel(dest, 0)
    }

    companion object CREATOR: Parcelable.Creator<VipOverdueExtResBean> {
        override fun createFromParcel(source: Parcel): VipOverdueExtResBean {
            // Kotlin evaluates arguments left to right, so Privilege is read before Welfare.
            return VipOverdueExtResBean(Privilege.CREATOR.createFromParcel(source), Welfare.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<VipOverdueExtResBean?> {
            return arrayOfNulls<VipOverdueExtResBean>(size)
        }
    }

}
