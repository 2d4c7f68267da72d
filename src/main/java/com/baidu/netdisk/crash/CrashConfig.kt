/*
 * Keeps local crash-tracking state in the AppConfig4 key-value store. The four vals are read once
 * when an instance is built, so writes made later through recordLocalCrash or
 * clearLocalCrashRecord show up only in a new instance. A separate list of crash times is stored
 * as a JSON text array that getLocalCrashTimeArray parses and saveLocalCrashTimeArray writes.
 */
package com.baidu.netdisk.crash

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.JsonFormat
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

@Tag("CrashConfig")
class CrashConfig {

    val crashHours: Int = AppConfig4.getInstance().getInt("crash_hours", 0)

    val crashTimes: Int = AppConfig4.getInstance().getInt("crash_times", 0)

    val localCrashTimeInterval: Long = AppConfig4.getInstance()
        .getLong(
            "local_crash_time_intervel", 0
        )

    val localCrashTimes: Int = AppConfig4.getInstance().getInt("local_crash_times", 0)

    /**
     * Returns an empty list when the stored text fails to parse, after logging the error.
     */
    fun getLocalCrashTimeArray(): ArrayList<Long> {
        var list = ArrayList<Long>()
        val json = AppConfig4.getInstance().getString("local_crash_time_array", "[]")
        d(json)
        try {
            list = JsonFormat.fromJson<ArrayList<Long>>(json, CrashTimeListToken().type)
            success(d("获取时间列表 $list"))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        return list
    }

    fun saveLocalCrashTimeArray(list: List<Long>) {
        d("保存时间列表 $list")
        // List.toString yields JSON-compatible text: listOf(1000L, 2000L) is stored as "[1000,
        // 2000]", which parses back in getLocalCrashTimeArray.
        AppConfig4.getInstance().putString("local_crash_time_array", list.toString())
    }

    fun recordLocalCrash(time: Long, times: Int) {
        AppConfig4.getInstance().putInt("local_crash_times", times)
        AppConfig4.getInstance().putLong("local_crash_time_intervel", time)
    }

    /**
     * Resets the count and time to 0 but leaves the stored time array untouched.
     */
    fun clearLocalCrashRecord() {
        AppConfig4.getInstance().putInt("local_crash_times", 0)
        AppConfig4.getInstance().putLong("local_crash_time_intervel", 0)
    }

    /**
     * The subclass keeps the ArrayList<Long> type at runtime so Gson builds Long elements.
     */
    class CrashTimeListToken : TypeToken<ArrayList<Long>>()
}
