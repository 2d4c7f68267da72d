/*
 * Parcelable, Gson-mapped account info holding a bind status, openid and baidu_mobile.
 * writeToParcel and SamsungAccountBeanCreator must keep the same order: the marker, the status
 * int, then the two strings. Reading in any other order would assign values to the wrong fields.
 */
package com.baidu.netdisk.account.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SamsungAccountBean : Parcelable{
    companion object {
        /**
         * 已绑定
         */
        const val STATUS_BIND = 1
        /**
         * 未绑定
         */
        const val STATUS_NOT_BIND = 0
        @JvmField
        val CREATOR = SamsungAccountBeanCreator()
    }

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("openid")
    var openid: String = ""

    @SerializedName("baidu_mobile")
    var baidu_mobile: String = ""

    override fun describeContents() = 0

    /**
     * A presence marker is written, followed by status, openid and baidu_mobile.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeInt(status)
        parcel.writeString(openid)
        parcel.writeString(baidu_mobile)
    }

    class SamsungAccountBeanCreator : Parcelable.Creator<SamsungAccountBean> {
        override fun createFromParcel(parcel: Parcel): SamsungAccountBean? {
            val intRead: Int = parcel.readInt()
            // A zero marker gives null; any other value gives a bean filled from the parcelled
            // fields.
            return if (intRead != 0) {
                SamsungAccountBean().apply {
                    status = parcel.readInt()
                    // A null string read from the parcel becomes an empty string, keeping the
                    // field types non-null.
                    openid = parcel.readString() ?: ""
                    baidu_mobile = parcel.readString() ?: ""
                }
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<SamsungAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
