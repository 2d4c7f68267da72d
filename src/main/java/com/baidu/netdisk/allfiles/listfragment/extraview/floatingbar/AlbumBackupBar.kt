/*
 * Supplies the data and actions behind the album-backup guide strip: it wraps backup checks and
 * commands from AlbumBackupChecker and AlbumBackupCaller, and keeps the guide's display throttling
 * in AppConfig4. The view first checks isBackupDisabled, isOpen, isShowCountExceeded and
 * isShowIntervalNotPassed, and shows nothing if any of them blocks. Each time it shows the strip
 * it calls recordGuideShown, which raises the stored count and stamps the time that the count and
 * interval checks read next. startBackup and openBackupSettings run when the user taps the strip's
 * button.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.app.Activity
import com.baidu.netdisk.albumbackup.MediaFile
import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener
import com.baidu.netdisk.component.filesystem.caller.AlbumBackupCaller
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

/**
 * @description: 我的网盘底部相册备份引导条
 */
class AlbumBackupBar(fileListViewModel: FileListViewModel<Any>) : FloatingBar<Any>(fileListViewModel) {

    /**
     * Kept so openBackupSettings can reach the hosting activity; it is the same model passed to
     * FloatingBar.
     */
    private val viewModel: FileListViewModel<Any>
    override fun getType(): String {
        // Used as the key under which the registrar stores this bar in the view model's
        // floatingBars map.
        return "albumbackup_bar"
    }

    init {
        viewModel = fileListViewModel
    }

    /**
     * 备份是否禁用
     */
    fun isBackupDisabled(): Boolean {
        return AlbumBackupChecker().isDisabled
    }

    /**
     * 获得待备份文件
     */
    fun getNeedBackupPhotos(listener: OnGetNeedBackupPhotosListener) {
        AlbumBackupCaller.getNeedBackupPhotos(listener)
    }

    /**
     * SD文件存储权限是否授予
     */
    fun isStoragePermissionGranted(activity: Activity): Boolean {
        return PrivilegeApiCaller.isStoragePermissionGranted(activity)
    }

    /**
     * 获得最新一张视频/图片路径
     */
    fun getLatestPhotoPath(needBackupMediaFiles: ArrayList<MediaFile>): String? {
        // Takes the last element as the latest file; the caller gets an empty string rather than
        // null both for an empty list and, through successOrDefault(""), when reading the path
        // throws.
        if (needBackupMediaFiles.isNotEmpty()) {
            return try {
                needBackupMediaFiles[needBackupMediaFiles.size - 1].localPath.success()
            } catch (e: Throwable) {
                e.e()
                e.failure()
            }.successOrDefault("")
        }
        return ""
    }

    /**
     * 开启备份
     */
    fun startBackup() {
        // The checker flag is set first, so the caller steps that follow (save open time, start,
        // refresh observer status) run with backup already marked open.
        AlbumBackupChecker().isOpen = true
        AlbumBackupCaller.saveLastTimeAlbumBackUpOpen()
        AlbumBackupCaller.startBackup()
        AlbumBackupCaller.updateObserverStatus()
    }

    /**
     * 打开备份设置页
     */
    fun openBackupSettings() {
        AlbumBackupCaller.startCommonBackupSettingActivity(viewModel.activity)
    }

    /**
     * 是否展示
     */
    fun isOpen(): Boolean {
        // Remote switch: the strip may show only when albumbackup_guide_switch is exactly 1; the
        // default 0 keeps it hidden.
        return AppConfig4.getConfig().getInt("albumbackup_guide_switch", 0) == 1
    }

    fun isShowCountExceeded(): Boolean {
        // Compares the stored display count with the configured cap (default 2): after two
        // recordGuideShown calls with the defaults, 2 >= 2 and the strip stops appearing.
        val expectedCount = AppConfig4.getConfig().getInt("key_filelist_backup_guide_show_count", 0)
        val totalCount = AppConfig4.getConfig().getInt("albumbackup_guide_max_count", 2)
        return expectedCount >= totalCount
    }

    fun isShowIntervalNotPassed(): Boolean {
        val lastShowTime = AppConfig4.getConfig().getLong("key_filelist_backup_guide_show_lasttime", 0)
        val currentTime = TimeUtils2.getTime()
        // Example: 3 days since the last display with the default INTERVAL_DAYS of 14 gives 3 <
        // 14, so it is still too soon to show again.
        val daysBetween = DateUtils.daysBetween(lastShowTime, currentTime)
        return daysBetween < AppConfig4.getConfig().getInt(
            "albumbackup_guide_interval", INTERVAL_DAYS
        )
    }

    fun recordGuideShown() {
        // Each call adds one to the count and resets the interval clock, so both display gates
        // tighten after every display.
        val expectedCount = AppConfig4.getConfig().getInt("key_filelist_backup_guide_show_count", 0)
        AppConfig4.getConfig().putInt("key_filelist_backup_guide_show_count", expectedCount + 1)
        AppConfig4.getConfig().putLong("key_filelist_backup_guide_show_lasttime",  TimeUtils2.getTime())
    }
}
