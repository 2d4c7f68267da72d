/*
 * Holds one privilege record that Gson fills from the JSON keys in the annotations, and carries it
 * across an Android Parcel. writeToParcel and NextPrivilegeCreator must handle the seven fields in
 * the same order. The helper methods read the type and flag fields.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.utils.TimeUtils2
import com.google.gson.annotations.SerializedName

data class NextPrivilege(
        @SerializedName("type")
        val type: String,
        @SerializedName("source_type")
        val sourceType : Int,
        @SerializedName("duration")
        var duration : Long = 0L,
        @SerializedName("expire_time")
        val expireTime : Long = 0L,
        @SerializedName("priviledge_id")
        val privilegeId : String,
        @SerializedName("is_speeding_up")
        val inSpeedingUp : Int = 0,
        @SerializedName("total_duration")
        val totalDuration : Long = 0L
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<NextPrivilege> = NextPrivilegeCreator()
        const val TYPE_FREE_TRY = "freetry"
        const val TYPE_PURCHASE = "purchase"
        const val TYPE_FREE = "free"
    }

    /**
     * True only when the flag is exactly 1. Any other value, such as 0 or 2, counts as not
     * speeding up.
     */
    fun inSpeedingUp() = inSpeedingUp == 1

    /**
     * A free-try privilege is never out of time. For other types, TimeUtils2.getTime() is
     * integer-divided by 1000 and then compared with expireTime. For example, 1700000000900 / 1000
     * = 1700000000, which is past an expireTime of 1699999999.
     */
    fun outTime() = !isFreeTry() && TimeUtils2.getTime() / 1000 > expireTime

    fun isFreeTry() = type == TYPE_FREE_TRY

    class NextPrivilegeCreator : Parcelable.Creator<NextPrivilege>{
        /**
         * Reads the fields in the same order writeToParcel writes them. Each !! throws if the
         * parcel holds a null string.
         */
        override fun createFromParcel(`in`: Parcel): NextPrivilege {
            return NextPrivilege(
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<out NextPrivilege?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this sequence must also be made in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(type)
            writeInt(sourceType)
            writeLong(duration)
            writeLong(expireTime)
            writeString(privilegeId)
            writeInt(inSpeedingUp)
            writeLong(totalDuration)
        }
    }

}
