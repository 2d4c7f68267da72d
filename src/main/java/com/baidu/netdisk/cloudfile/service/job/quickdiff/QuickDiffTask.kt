/*
 * Keeps diff statistics for each type (File, Image, Video) in AppConfig4 preferences, each type
 * under its own key names so the three never share counters. The DiffStats objects and the record,
 * update and set methods feed persisted values. report reads them back, sums the stage costs,
 * sends one finish event to DbStatistics and then wipes everything through clearStats. The start
 * time is read or first stored lazily, so beginFullStats pins it at the start of a full diff.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import kotlin.ranges.coerceAtLeast

@Tag("Tracker")
class QuickDiffTask(val type: Type) {

    // ────── Prefs Keys ──────

    private val beginTimeKey = when (type) {
        Type.File -> "key_diff_begin_time"
        Type.Image -> "image_key_diff_begin_time"
        Type.Video -> "video_key_diff_begin_time"
    }

    private val hasMoreKey = when (type) {
        Type.File -> "key_cloud_file_has_more"
        Type.Image -> "image_key_cloud_file_has_more"
        Type.Video -> "video_key_cloud_file_has_more"
    }

    private val maxSaveCostKey = when (type) {
        Type.File -> "max_save_cloud_file_cost"
        Type.Image -> "image_max_save_cloud_file_cost"
        Type.Video -> "video_max_save_cloud_file_cost"
    }

    private val failedCountKey = when (type) {
        Type.File -> "key_diff_failed_count"
        Type.Image -> "image_key_diff_failed_count"
        Type.Video -> "video_key_diff_failed_count"
    }

    /**
     * The finish event is sent once per report; the has-more event is sent on every recordHasMore
     * call.
     */
    private val finishEventName = when (type) {
        Type.File -> "QUICK_DIFF_FINISH_NEW"
        Type.Image -> "image_QUICK_DIFF_FINISH_NEW"
        Type.Video -> "video_QUICK_DIFF_FINISH_NEW"
    }

    private val hasMoreEventName = when (type) {
        Type.File -> "quick_file_diff_api_has_more_new"
        Type.Image -> "image_quick_file_diff_api_has_more_new"
        Type.Video -> "video_quick_file_diff_api_has_more_new"
    }

    // ────── Stats（懒加载） ──────

    val scheduleStat by lazy { DiffStats(when (type) {
        Type.File -> "key_diff_schedule"
        Type.Image -> "image_key_diff_schedule"
        Type.Video -> "video_key_diff_schedule"
    }) }

    val connectStat by lazy { DiffStats(when (type) {
        Type.File -> "key_diff_connect"
        Type.Image -> "image_key_diff_connect"
        Type.Video -> "video_key_diff_connect"
    }) }

    val readStat by lazy { DiffStats(when (type) {
        Type.File -> "key_diff_read"
        Type.Image -> "image_key_diff_read"
        Type.Video -> "video_key_diff_read"
    }) }

    val parseStat by lazy { DiffStats(when (type) {
        Type.File -> "key_diff_parse"
        Type.Image -> "image_key_diff_parse"
        Type.Video -> "video_key_diff_parse"
    }) }

    val saveStat by lazy { DiffStats(when (type) {
        Type.File -> "key_diff_save"
        Type.Image -> "image_key_diff_save"
        Type.Video -> "video_key_diff_save"
    }) }

    /** 全量 diff 开始时间（懒加载，首次访问从 prefs 读取，没有则记下当前时间） */
    private val startTime: Long by lazy {
        // A stored value of 0 or below counts as absent; the first access then stores the current
        // time, so later instances of the same type read that same start.
        val persisted = AppConfig4.getInstance().getLong(beginTimeKey, -1)
        if (persisted <= 0) {
            val now = TimeUtils2.getTime()
            AppConfig4.getInstance().putLong(beginTimeKey, now)
            now
        } else persisted
    }

    // ────── 全量 diff 统计 ──────

    /** 记录最大的数据保存耗时 */
    fun updateMaxSaveCost(cost: Long) {
        // Keeps the largest cost seen since the last clearStats; after removal the default 0 lets
        // any positive cost be stored.
        val maxSaveCost = AppConfig4.getInstance().getLong(maxSaveCostKey, 0)
        if (cost > maxSaveCost) {
            AppConfig4.getInstance().putLong(maxSaveCostKey, cost)
        }
    }

    // ────── Report 相关 ──────

    /**
     * 输出 diff 耗时日志，上报统计数据后清空
     */
    fun report(scheduledTask: Boolean) {
        // Scheduled runs skip reporting entirely, so their stats keep accumulating until an
        // unscheduled report clears them.
        if (scheduledTask) {
            return
        }

        // 展示各项统计
        val saveCountLog = AppConfig4.getInstance().getInt(saveStat.countKey, 0).toString().d("$type 保存")
        val parseCountLog = AppConfig4.getInstance().getInt(parseStat.countKey, 0).toString().d("$type 解析")
        val readCountLog = AppConfig4.getInstance().getInt(readStat.countKey, 0).toString().d("$type 读取")
        val connectCountLog = AppConfig4.getInstance().getInt(connectStat.countKey, 0).toString().d("$type 连接次数")
        val hasMoreCountLog = AppConfig4.getInstance().getInt(hasMoreKey, 0).toString().d("$type hasMoreCount")
        val failedCountLog = AppConfig4.getInstance().getInt(failedCountKey, 0).toString().d("$type failedCount")
        val saveCost = AppConfig4.getInstance().getLong(saveStat.costTimeKey, 0)
        val parseCost = AppConfig4.getInstance().getLong(parseStat.costTimeKey, 0)
        val readCost = AppConfig4.getInstance().getLong(readStat.costTimeKey, 0)
        val connectCost = AppConfig4.getInstance().getLong(connectStat.costTimeKey, 0)
        val scheduleCost = AppConfig4.getInstance().getLong(scheduleStat.costTimeKey, 0)

        // File 类型取 读取+解析 与 保存 两者中较大的耗时
        val accumulatedTime = if (type == Type.File) {
            // For File, read plus parse and save are treated as overlapping, so only the larger
            // counts: schedule 100, connect 200, read 300, parse 400, save 500 gives
            // 100+200+max(700,500)=1000, while the other types add all five to 1500.
            scheduleCost + connectCost + (readCost + parseCost.d("$type 解析耗时")).coerceAtLeast(saveCost.d("$type 保存耗时"))
        } else {
            scheduleCost + connectCost + readCost + parseCost.d("$type 解析耗时") + saveCost.d("$type 保存耗时")
        }

        accumulatedTime.formatDuration()
            .d("$type 累计耗时")

        "$type 上报数据".d()
        // Arguments are the save_parse_read_connect counts, the total in milliseconds, the
        // hasMore_failed counts and the cost breakdown; clearStats runs only after this, so
        // describeCosts still sees the stored values.
        DbStatistics.getStatistics().recordEvent(finishEventName, saveCountLog + "_" + parseCountLog + "_" + readCountLog + "_" + connectCountLog, accumulatedTime.toString(), hasMoreCountLog + "_" + failedCountLog, describeCosts())
        clearStats()
    }

    /**
     * Reading startTime here stores the current time if no start was stored, making fullCost about
     * 0毫秒; the seven formatted values are joined with "_".
     */
    private fun describeCosts() = (TimeUtils2.getTime() - startTime).formatDuration().d("fullCost") + "_" +
            (AppConfig4.getInstance().getLong(saveStat.costTimeKey, 0)).formatDuration().d("save.cost") + "_" +
            (AppConfig4.getInstance().getLong(parseStat.costTimeKey, 0)).formatDuration().d("parse.cost") + "_" +
            (AppConfig4.getInstance().getLong(readStat.costTimeKey, 0)).formatDuration().d("read.cost") + "_" +
            (AppConfig4.getInstance().getLong(connectStat.costTimeKey, 0)).formatDuration().d("connect.cost") + "_" +
            (AppConfig4.getInstance().getLong(scheduleStat.costTimeKey, 0)).formatDuration().d("schedule.cost") + "_" +
            (AppConfig4.getInstance().getLong(maxSaveCostKey, 0)).formatDuration().d("$type max save cost")

    /**
     * The failed count is stored exactly as given; callers do the incrementing.
     */
    fun getFailedCount(): Int = AppConfig4.getInstance().getInt(failedCountKey, 0)

    fun setFailedCount(count: Int) {
        AppConfig4.getInstance().putInt(failedCountKey, count)
    }

    /**
     * Forces the lazy start time to load or be stored now, and returns this for chaining.
     */
    fun beginFullStats(): QuickDiffTask {
        startTime.d("$type 开始全量diff统计")
        return this
    }

    // ────── 开始、结束 diff 时的统计 ──────

    fun startDiffStats() {
        // Only File toggles the query-tip notification, enabling it here and disabling it in
        // finishDiffStats.
        if (type == Type.File) {
            "开始diff统计".d()
            TaskQueryTipManager.getNotification().setNotificationEnabled(true)
        }
    }

    fun finishDiffStats() {
        if (type == Type.File) {
            "完成全量diff统计".d()
            TaskQueryTipManager.getNotification().setNotificationEnabled(false)
        }
    }

    // ────── diff 数据统计 ──────

    fun recordHasMore() {
        val hasMoreCount = AppConfig4.getInstance().getInt(hasMoreKey, 0)
        AppConfig4.getInstance().putInt(hasMoreKey, hasMoreCount + 1)
        DbStatistics.getStatistics().recordEvent(hasMoreEventName)
    }

    // ────── 清空所有 diff 相关数据 ──────

    fun clearStats(): QuickDiffTask {
        "$type 清空全部统计数据".d()
        // Removes all persisted stats, but the in-memory startTime keeps its value, so this
        // instance keeps measuring fullCost from the old start even though the preferences no
        // longer hold it.
        scheduleStat.clear()
        connectStat.clear()
        readStat.clear()
        parseStat.clear()
        saveStat.clear()
        AppConfig4.getInstance().run {
            remove(beginTimeKey)
            remove(hasMoreKey)
            remove(failedCountKey)
            remove(maxSaveCostKey)
        }
        return this
    }

    override fun toString(): String = "Tracker(type=$type)"
}
