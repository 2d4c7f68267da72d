/*
 * Carries an agreement title and the link opened after tapping it, and implements Parcelable by
 * hand so it can be written to a Parcel and rebuilt from it.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 产品服务协议
 */
data class ShowAgreementBean(

    /**
     * 协议标题
     */
    @SerializedName("title")
    val title: String?,

    /**
     * 点开后的下一页面链接
     */
    @SerializedName("action_url")
    val actionUrl: String?,

) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in the same order that createFromParcel reads them; changing either side
     * alone would swap title and actionUrl.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(actionUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShowAgreementBean> {
        override fun createFromParcel(parcel: Parcel) = ShowAgreementBean(
            parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<ShowAgreementBean?> {
            return arrayOfNulls(size)
        }
    }
}
