/*
 * Decides whether to show a garbage-clean guide and, if so, fills and reveals it.
 * checkGarbageGuide passes several gates: server config, account level, and a show count and
 * last-show time kept in AppConfig4. It then queries the scanned garbage size, and the callback
 * calls showGarbageGuide. That method sets the hint, shows the view and updates the same two
 * AppConfig4 keys, which act as the rate limit.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.base.storage.config.GarbageConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.component.filesystem.caller.GarbageCleanCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.gc.service.IQueryGarbageProgress
import com.baidu.netdisk.utils.FileSizeUtils
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

class GarbageBar(
    private val fileListViewModel: FileListViewModel<Any>
) : FloatingBar<Any>(fileListViewModel) {
    override val type: String
        get() = GarbageBarType.GARBAGE_BAR_TYPE

    fun checkGarbageGuide(view: View) {
        val appConfig = AppConfig4.getInstance()
        val garbageConfig =
            GarbageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GARBAGE_FILE_CONFIG))
        // A missing account level falls back to -1, which passes any maxUserLevel of -1 or higher.
        val userLevel = AccountContext.level() ?: -1
        if (userLevel > garbageConfig.maxUserLevel) {
            return
        }
        val garbageGuideHasShownCount = appConfig.getInt(
            "garbage_clean_guide_has_shown_times", 0
        )
        // Once the stored count reaches maxShowTimes, the guide is never shown again; a
        // maxShowTimes of 0 blocks it from the start.
        if (garbageGuideHasShownCount >= garbageConfig.maxShowTimes) {
            return
        }
        val lastTimeShowGarbageGuide = appConfig.getLong(
            "last_show_garbage_clean_time", 0L
        )
        // Example: with showIntervalDays 7, the elapsed time must exceed 604,800,000 ms. The
        // default of 0 for the last-show time lets the first check pass.
        if ((System.currentTimeMillis() - lastTimeShowGarbageGuide) <= garbageConfig.showIntervalDays * DateUtils.DAY_IN_MILLIS) {
            return
        }
        // The multiplier is 2^30 bytes per unit, so a minGarbageSizeGb of 2 gives a threshold of
        // 2,147,483,648 bytes.
        val sizeThresholdInBytes = garbageConfig.minGarbageSizeGb * 1073741824L
        GarbageCleanCaller.queryScanGarbageProgress(
            fileListViewModel.activity,
            IQueryGarbageProgress { scannedSize: Long ->
                if (scannedSize > sizeThresholdInBytes && fileListViewModel.activity != null) {
                    showGarbageGuide(scannedSize, view)
                }
            })
    }

    private fun showGarbageGuide(scannedSize: Long, view: View) {
        val hintView = view.findViewById<TextView>(R.id.garbage_guide_hint_size)
        hintView.text = fileListViewModel.activity.getString(
            R.string.garbage_clean_guide_file_size,
            FileSizeUtils.formatFileSize(scannedSize)
        )
        view.visibility = View.VISIBLE
        val appConfig = AppConfig4.getInstance()
        val garbageGuideHasShownTimes = appConfig.getInt(
            "garbage_clean_guide_has_shown_times", 0
        )
        // Count and timestamp change only when the guide is really shown, so checks that stop
        // early do not use up maxShowTimes.
        appConfig.putInt(
            "garbage_clean_guide_has_shown_times",
            garbageGuideHasShownTimes + 1
        )
        appConfig.putLong(
            "last_show_garbage_clean_time",
            System.currentTimeMillis()
        )
    }
}
