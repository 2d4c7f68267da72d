/*
 * Holds one privilege record that is filled from JSON through the SerializedName keys, mapped to
 * table columns through Column, and passed between Android components as a Parcelable.
 * writeToParcel and CertificationUserPrivilegeCreator.createFromParcel must agree field by field
 * in the same order. Each nullable field is preceded by an int flag, 0 for null and 1 for present.
 * id and usedCount are written without a flag. isValidPeriod reads status, and isOverLimit reads
 * maxSize.
 */
package com.baidu.netdisk.account

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

@EfficientJson
class CertificationUserPrivilege(
    /**
     * 自增长id
     */
    @Column(value="_id") val id: Long,
    /**
     * 权益类型
     */
    @SerializedName("package_type")
    @Column(value="package_type")
    var type: Int? = 0,
    /**
     * 权益总数（总次数/总大小）
     */
    @SerializedName("total_count")
    @Column(value="total_count")
    var totalCount: Long? = 0,
    /**
     * 近期权益总数（总次数/总大小）
     */
    @SerializedName("recent_total_count")
    @Column(value="recent_total_count")
    var recentTotalCount: Long? = 0,
    /**
     * 权益已用数（已用次数/已用大小）
     */
    @SerializedName("use_count")
    @Column(value="use_count")
    var usedCount: Long = 0,
    /**
     * 权益剩余数（剩余次数/剩余大小）
     */
    @SerializedName("remain_count")
    @Column(value="remain_count")
    var remainCount: Long? = 0,
    /**
     * 近期权益剩余数（剩余次数/剩余大小）
     */
    @SerializedName("recent_remain_count")
    @Column(value="recent_remain_count")
    var recentRemainCount: Long? = 0,
    /**
     * 近期过期时间
     */
    @SerializedName("recent_expired_time")
    @Column(value="recent_expired_time")
    var recentExpiredTime: Long? = 0,
    /**
     * 近期开通时间
     */
    @SerializedName("recent_start_time")
    @Column(value="recent_start_time")
    var recentStartTime: Long? = 0,
    /**
     * 单次最大传输限制(byte)
     */
    @SerializedName("value")
    @Column(value="value")
    var maxSize: Long? = 0,
    /**
     * 增值服务权益状态（0：有效）
     */
    @SerializedName("status")
    @Column(value="status")
    var status: Long? = 0
) : Parcelable {

    /**
     * 是否为有效期内
     */
    fun isValidPeriod() = status == 0L

    /**
     * 输入大小是否超过限制
     */
    fun isOverLimit(size:Int) = if (maxSize == null) {
        // A null maxSize means there is no known limit, so every size passes.
        false
    } else {
        // The Int size is compared against the Long limit, and an equal size is not over. For
        // example, maxSize 1024 and size 2048 gives true, while size 1024 gives false.
        size > maxSize!!
    }

    /**
     * The order of these writes is the parcel format. Adding, removing or reordering a field here
     * requires the same change in createFromParcel, or every later field is read from the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A null writes only the 0 flag. A value writes flag 1 followed by the value, which lets
        // the reader tell null apart from 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (totalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalCount!!)
        }
        if (recentTotalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recentTotalCount!!)
        }
        // usedCount is non-nullable, so it is written bare, and the reader must not expect a flag
        // before it.
        parcel.writeLong(usedCount)
        if (remainCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(remainCount!!)
        }
        if (recentRemainCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recentRemainCount!!)
        }
        if (recentExpiredTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recentExpiredTime!!)
        }
        if (recentStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recentStartTime!!)
        }
        if (maxSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(maxSize!!)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(status!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificationUserPrivilege> = CertificationUserPrivilegeCreator()
    }

    class CertificationUserPrivilegeCreator : Parcelable.Creator<CertificationUserPrivilege> {
        override fun newArray(size: Int): Array<CertificationUserPrivilege?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates constructor arguments left to right, so each flag readInt is consumed
         * just before its value. A 0 flag passes null, and that null replaces the constructor
         * default of 0.
         */
        override fun createFromParcel(parcel: Parcel): CertificationUserPrivilege {
            return CertificationUserPrivilege(
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                if (parcel.readInt() !=0) {
                    parcel.readLong()
                } else null
            )
        }

    }
}
