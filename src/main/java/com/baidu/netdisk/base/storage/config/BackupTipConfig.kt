package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.FileSizeUtils
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

private const val MIN_UNIT_COUNT = 5
private const val MAX_UNIT_COUNT = 8

/**
 * 后台备份提示弹窗与备份结束 BarTip 的策略配置（backup_tip_sleep_time 等）。
 *
 * ## 边界 / 注意
 * - 下发字段全部带默认值，没下发某字段时也能用
 */
data class BackupTipConfig(
    // 后台备份提示弹窗用户点击后，距离下次再弹的最小间隔（小时）
    @SerializedName("backup_tip_sleep_time")
    val backupTipSleepTime: Int = 72,

    // 备份结束 BarTip 弹窗用户点击后，距离下次再弹的最小间隔（小时）
    @SerializedName("backup_finish_tip_sleep_time")
    val backupFinishTipSleepTime: Int = 72,

    // 备份结束 BarTip 文案
    @SerializedName("backup_finish_tip_desc")
    val backupFinishTipDesc: String = "已备份X个文件，可节省Y内存",

    // 展示备份结束 BarTip 的最低文件数
    @SerializedName("show_finish_bar_min_count")
    val minCount: Int = 50,

    // 备份提示的展现时长
    @SerializedName("backup_tip_show_time")
    val backupTipShowTime: Int = 5
) {
    /**
     * 判断距离用户上次点击后台备份弹窗是否仍未超过静默时长。
     */
    val isBackupTipSleeping: Boolean
        get() {
            // Sleep hours become milliseconds in Long arithmetic, so the default 72 gives
            // 259,200,000 ms without Int overflow.
            val lastClickTime = AppConfig4.getInstance().getLong(lastClickTimeKey)
            val interval = backupTipSleepTime * 60L * 60L * 1000L
            // True while the time since the last recorded click is still shorter than the sleep
            // interval.
            return System.currentTimeMillis() - lastClickTime < interval
        }

    /**
     * Same rule as the backup tip, but with its own click-time key and backupFinishTipSleepTime.
     */
    val isBackupFinishTipSleeping: Boolean
        get() {
            val lastClickTime = AppConfig4.getInstance().getLong(finishTipLastClickTimeKey)
            val interval = backupFinishTipSleepTime * 60L * 60L * 1000L
            return System.currentTimeMillis() - lastClickTime < interval
        }

    /**
     * 用个数替换文案中的 X，用随机估算的总大小替换 Y。
     */
    fun formatBackupFinishTip(sum: Int): String {
        var totalSize = 0L
        // The range 0 until sum excludes sum, so sum units are added; sum = 50 gives 50 units.
        for (i in 0 until sum) {
            // The upper bound is exclusive, so each unit is 5 to 7 MB; 50 units total 250 to 350
            // MB.
            val unit = Random.nextInt(MIN_UNIT_COUNT, MAX_UNIT_COUNT)
            totalSize += unit * ONE_MB
        }
        val sizeStr = FileSizeUtils.formatSizeCompact(totalSize)
        // X is replaced ignoring case, so "x" also matches; Y is replaced case-sensitively.
        return backupFinishTipDesc
            .replace(COUNT_PLACEHOLDER, sum.toString(), true)
            .replace(SIZE_PLACEHOLDER, sizeStr)
    }

    companion object {
        /** BarTip 弹窗上一次被点击的时间戳的 key 名。 */
        const val finishTipLastClickTimeKey = "key_backup_finish_tip_last_click_time"

        const val lastClickTimeKey = "key_backup_last_click_time"

        const val ONE_MB = 1024L * 1024L

        const val COUNT_PLACEHOLDER = "X"
        const val SIZE_PLACEHOLDER = "Y"
    }
}
