/*
 * Keeps per-file usage records keyed by fsid and answers ranking queries over them. addUsage
 * creates a RecentFrequency the first time an fsid is seen and appends to it. The query methods
 * filter records by age against TimeUtils2.getTime() and then rank them either by latest use time
 * or by use count. The sorters read the instance published in SmartSortGlobalData.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.utils.TimeUtils2

/**
 * 最近frequencies信息数据结构
 */
class RecentFrequencies() : Parcelable {

    /**
     * 以fsid为键的使用记录
     */
    private val frequencies: HashMap<Long, RecentFrequency> = HashMap()

    /**
     * 新增一个访问记录。fsid为文件唯一标识；useTime为访问时间；duration为停留时长
     */
    fun addUsage(fsid: Long, serverPath: String, useTime: Long, duration: Long = 0L) {
        // A new record is stored before the usage is added, so a first call leaves a record with
        // one entry.
        val rf = if (frequencies.containsKey(fsid)) {
            frequencies[fsid]
        } else {
            RecentFrequency(fsid, serverPath).also { frequencies[fsid] = it }
        }
        rf?.addUsage(useTime, duration)
    }

    /** The latest use of fsid lasted duration ms (no use recorded: nothing changes). */
    fun updateLatestDuration(fsid: Long, duration: Long) {
        frequencies[fsid]?.latestDuration = duration
    }

    /**
     * 获取对应fsid最近一次访问的停留时长
     */
    fun getLatestDuration(fsid: Long): Long {
        return frequencies[fsid]?.latestDuration ?: 0L
    }

    /**
     * 在目标集合（为空时不限）中寻找7天内最后一次访问时间最晚的fsid
     */
    fun getMostRecentFsid(targetIdSet: Set<Long>?): Long? {
        // A null target set makes every record eligible; the age check then drops records last
        // used 604800000 ms or more ago (7 × 24 × 3600 × 1000).
        val maxRf = frequencies.values.filter {
            if (targetIdSet != null) {
                if (!targetIdSet.contains(it.fsid)) {
                    return@filter false
                }
            }
            // 7天
            return@filter TimeUtils2.getTime() - it.latestUsedTime < 604800000L
        }.maxByOrNull {
            it.latestUsedTime
        }

        return maxRf?.fsid
    }

    /**
     * 获取一定时间范围内使用频率最高的前limit个fsid，返回按照使用频次排序从多到少的fsid数组
     */
    fun sortByFrequencyCoefficient(limit: Int, minThreshold: Int): List<Long> {
        // Example: limit 10 and minThreshold 3 keep records with 3 or more uses whose latest use
        // is under 180 days old, then take the 10 with the most uses.
        return frequencies.values
            .filter {
                // 180天
                TimeUtils2.getTime() - it.latestUsedTime < 15552000000L
                        && it.timeInfoList.size >= minThreshold
            }
            .sortedWith(FrequencyCoefficientComparator())
            .take(limit)
            .map { it.fsid }
    }

    override fun toString(): String {
        return "RecentFrequencies(frequencies=$frequencies)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written and the usage records are not, so createFromParcel rebuilds an
     * empty instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<RecentFrequencies> {
        override fun createFromParcel(parcel: Parcel): RecentFrequencies? {
            val res = parcel.readInt()
            if (res != 0) {
                return RecentFrequencies()
            }
            return null
        }

        override fun newArray(size: Int): Array<RecentFrequencies?> {
            return arrayOfNulls(size)
        }
    }

    class FrequencyCoefficientComparator<T> : Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as RecentFrequency).frequencyCoefficient(),
                (o1 as RecentFrequency).frequencyCoefficient()
            )
        }
    }

}
