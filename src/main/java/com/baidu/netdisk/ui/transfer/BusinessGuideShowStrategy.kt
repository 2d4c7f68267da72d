/*
 * Decides whether the upload-list and backup-list bottom guides may appear, using a display time
 * and a counter that AppConfig4 stores for each guide. Each should method allows a display only
 * when DateUtils.isSameDay says the stored time is not today and the stored count is below the
 * cached BusinessUploadVideoGuide showCount. Both guides use that same limit. The record methods
 * must be called after a guide is actually shown, because only they advance the time and count
 * that the checks read.
 */
package com.baidu.netdisk.ui.transfer

import com.baidu.netdisk.business.guide.BusinessUploadVideoGuide
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("UploadBusinessGuideShowStrategy")
class BusinessGuideShowStrategy {

    private val uploadVideoGuide = BusinessUploadVideoGuide.loadCached().d()

    fun shouldShowUploadGuide(): Boolean {
        val currentTime = TimeUtils2.getTime()
        val lastShowTime = AppConfig4.getInstance().getLong("key_upload_list_bottom_guide_show_time")
        val showCount = AppConfig4.getInstance().getInt("key_upload_list_bottom_guide_show_count", 0)
        (DateUtils.isSameDay(currentTime, lastShowTime).toString() + " " + showCount +
                " " + uploadVideoGuide.showCount).d()
        // Example: last shown yesterday, stored count 2, limit 3 gives true; shown earlier today,
        // or a count of 3, gives false.
        return !DateUtils.isSameDay(currentTime, lastShowTime) &&
                showCount < uploadVideoGuide.showCount
    }

    fun shouldShowBackupGuide(): Boolean {
        val currentTime = TimeUtils2.getTime()
        val lastShowTime = AppConfig4.getInstance().getLong("key_backup_list_bottom_guide_show_time")
        val showCount = AppConfig4.getInstance().getInt("key_backup_list_bottom_guide_show_count", 0)
        (DateUtils.isSameDay(currentTime, lastShowTime).toString() + " " + showCount +
                " " + uploadVideoGuide.showCount).d()
        return !DateUtils.isSameDay(currentTime, lastShowTime) &&
                showCount < uploadVideoGuide.showCount
    }

    /**
     * This reads the count and then writes it back, so once it runs, any further should call on
     * the same day returns false.
     */
    fun recordUploadGuideShown() {
        AppConfig4.getInstance().putLong("key_upload_list_bottom_guide_show_time", TimeUtils2.getTime())
        val showCount = AppConfig4.getInstance().getInt("key_upload_list_bottom_guide_show_count", 0)
        AppConfig4.getInstance().putInt("key_upload_list_bottom_guide_show_count", showCount + 1)
    }

    fun recordBackupGuideShown() {
        AppConfig4.getInstance().putLong("key_backup_list_bottom_guide_show_time", TimeUtils2.getTime())
        val showCount = AppConfig4.getInstance().getInt("key_backup_list_bottom_guide_show_count", 0)
        AppConfig4.getInstance().putInt("key_backup_list_bottom_guide_show_count", showCount + 1)
    }
}
