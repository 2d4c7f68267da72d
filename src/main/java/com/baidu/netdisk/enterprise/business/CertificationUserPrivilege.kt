/*
 * Holds one privilege record of an enterprise-space user. It is filled from JSON through the
 * SerializedName keys, mapped to database columns through the Column names, and passed between
 * Android components as a Parcelable. writeToParcel and PrivilegeCreator must handle the fields in
 * the same order and with the same presence flags, or a round trip cannot rebuild the object.
 * isValidPeriod and isOverLimit answer checks from status and maxSize.
 */
package com.baidu.netdisk.enterprise.business

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * 企业空间使用者的权益信息
 */
@EfficientJson
class CertificationUserPrivilege(
    @Column("_id")
    val id: Long,

    @SerializedName("package_type")
    @Column("package_type")
    var type: Int? = 0, // 权益类型

    @SerializedName("total_count")
    @Column("total_count")
    var totalCount: Long? = 0, // 权益总量

    @SerializedName("recent_total_count")
    @Column("recent_total_count")
    var recentTotalCount: Long? = 0, // 最近有效周期 权益总量

    @SerializedName("use_count")
    @Column("use_count")
    var usedCount: Long = 0, // 已用量

    @SerializedName("remain_count")
    @Column("remain_count")
    var remainCount: Long? = 0, // 剩余量

    @SerializedName("recent_remain_count")
    @Column("recent_remain_count")
    var recentRemainCount: Long? = 0, // 最近有效周期 剩余量

    @SerializedName("recent_expired_time")
    @Column("recent_expired_time")
    var recentExpiredTime: Long? = 0, // 最近有效周期-过期时间

    @SerializedName("recent_start_time")
    @Column("recent_start_time")
    var recentStartTime: Long? = 0, // 最近有效周期-开始时间

    @SerializedName("value")
    @Column("value")
    var maxSize: Long? = 0, // 大小上限

    @SerializedName("status")
    @Column("status")
    var status: Long? = 0 // 状态, 0为有效
) : Parcelable {

    /**
     * A null status does not equal 0L, so it counts as not valid.
     */
    fun isValidPeriod(): Boolean {
        return status == 0L
    }

    /**
     * A null maxSize is never exceeded; otherwise the Int size is compared with the Long limit,
     * e.g. maxSize 100 with size 101 is over, and with size 100 it is not.
     */
    fun isOverLimit(size: Int): Boolean {
        return maxSize != null && size > maxSize!!
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // id and usedCount are non-null and written bare; every other field is a 1/0 presence
            // marker followed by its value only when present.
            writeLong(id)

            // A null type writes only 0, which the reader turns back into null without reading a
            // value.
            if (type != null) {
                writeInt(1)
                writeInt(type!!)
            } else {
                writeInt(0)
            }

            if (totalCount != null) {
                writeInt(1)
                writeLong(totalCount!!)
            } else {
                writeInt(0)
            }

            if (recentTotalCount != null) {
                writeInt(1)
                writeLong(recentTotalCount!!)
            } else {
                writeInt(0)
            }

            // Written bare in fourth position, matching the bare readLong among the creator's
            // arguments.
            writeLong(usedCount)

            if (remainCount != null) {
                writeInt(1)
                writeLong(remainCount!!)
            } else {
                writeInt(0)
            }

            if (recentRemainCount != null) {
                writeInt(1)
                writeLong(recentRemainCount!!)
            } else {
                writeInt(0)
            }

            if (recentExpiredTime != null) {
                writeInt(1)
                writeLong(recentExpiredTime!!)
            } else {
                writeInt(0)
            }

            if (recentStartTime != null) {
                writeInt(1)
                writeLong(recentStartTime!!)
            } else {
                writeInt(0)
            }

            if (maxSize != null) {
                writeInt(1)
                writeLong(maxSize!!)
            } else {
                writeInt(0)
            }

            if (status != null) {
                writeInt(1)
                writeLong(status!!)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = PrivilegeCreator()
    }

    class PrivilegeCreator : Parcelable.Creator<CertificationUserPrivilege> {
        override fun createFromParcel(`in`: Parcel): CertificationUserPrivilege {
            // Arguments are positional and follow the constructor order, which is also the write
            // order; a field that is added or moved must change all three.
            `in`.run {
                // 每个可空字段前有一个int标记,非0表示有值
                return CertificationUserPrivilege(
                    readLong(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    readLong(),
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null
                )
            }
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<CertificationUserPrivilege?> {
            return arrayOfNulls(size)
        }
    }

}
