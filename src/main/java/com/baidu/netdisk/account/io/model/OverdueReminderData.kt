/*
 * Carries the data shown in the renewal-reminder dialog and passes it through a Parcel as four
 * values in fixed order.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 续费提醒dialog data
 */
data class OverdueReminderData(
    /**
     * 当前时间
     */
    var msgTime: Long,
    /**
     * hit的ab
     */
    var cluster: String?,
    /**
     * 到期状态
     */
    val userStatus: Int,
    /**
     * 失效前状态
     */
    val preState: Int
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * msgTime and cluster are vars, so the values written are those held at parcel time. cluster
     * may be null because writeString and readString carry null without a separate flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(msgTime)
        parcel.writeString(cluster)
        parcel.writeInt(userStatus)
        parcel.writeInt(preState)
    }

    /**
     * Reads long, string, int, int, in exactly the order writeToParcel writes them.
     */
    companion object CREATOR : Parcelable.Creator<OverdueReminderData>{
        override fun createFromParcel(parcel: Parcel): OverdueReminderData {
            return OverdueReminderData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OverdueReminderData?> {
            return arrayOfNulls(size)
        }
    }
}
