/*
 * Holds one file's usage history: every addUsage call appends a (time, duration) pair and advances
 * the latest-use fields only for a strictly later time. The use count from frequencyCoefficient
 * ranks files, and latestUsedTime drives the age filters in RecentFrequencies.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 最近使用文件信息数据结构
 */
class RecentFrequency(val fsid: Long, val serverPath: String) : Parcelable {

    /**
     * 记录访问时间和对应停留时长
     */
    val timeInfoList: ArrayList<Pair<Long, Long>> = ArrayList()

    /**
     * 最后一次访问时间
     */
    var latestUsedTime: Long = 0L

    /**
     * 最后一次访问停留时长
     */
    var latestDuration: Long = 0L

    /**
     * 新增一个访问记录。useTime为访问时间；duration为停留时长
     */
    fun addUsage(useTime: Long, duration: Long = 0L): RecentFrequency {
        timeInfoList.add(Pair(useTime, duration))
        // Example: addUsage(100, 5) then addUsage(50, 9) gives two entries but keeps
        // latestUsedTime 100 and latestDuration 5.
        if (useTime > latestUsedTime) {
            latestUsedTime = useTime
            latestDuration = duration
        }
        return this
    }

    /**
     * 计算使用频率系数
     */
    fun frequencyCoefficient(): Float {
        return (timeInfoList.size).toFloat()
    }

    override fun toString(): String {
        return "RecentFrequency(fsid=$fsid, serverPath='$serverPath', timeInfoList=$timeInfoList, latestUsedTime=$latestUsedTime, latestDuration=$latestDuration)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only fsid and serverPath are written; createFromParcel reads them in the same order, and the
     * history starts empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fsid)
        parcel.writeString(serverPath)
    }

    companion object CREATOR : Parcelable.Creator<RecentFrequency> {
        override fun createFromParcel(parcel: Parcel): RecentFrequency {
            return RecentFrequency(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecentFrequency?> {
            return arrayOfNulls(size)
        }
    }
}
