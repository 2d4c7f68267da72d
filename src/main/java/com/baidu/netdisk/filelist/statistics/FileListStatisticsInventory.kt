/*
 * Turns file-list UI events into analytics reports. Each method maps one user action or list state
 * to fixed event keys, sent through NetdiskStatisticsLog, NetdiskStatisticsLogForMutilFields or
 * UBCStatistics. The class holds no fields, so its methods can be called in any order. The
 * overrides that take Any cast the argument to CloudFile and pass it to the typed methods, so
 * callers can report without depending on CloudFile. Some methods also record the open with
 * CloudFileOpener, as well as counting it.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileOpener
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.common.account.info.AccountInfo
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment
import com.baidu.netdisk.utils.path.FileUtils2

class FileListStatisticsInventory : IStatisticInventory {
    override fun reportApiGetList() {
        // Logs the current network type of the application as the value paired with the event key.
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC", NetworkState.getNetWorkType(BaseApplication.getInstance()))
    }

    override fun reportPullRefresh() {
        NetdiskStatisticsLog.logEvent("use_pull_refresh")
    }

    override fun reportApiGetAll() {
        NetdiskStatisticsLog.logEvent("apiget_all")
    }

    override fun reportMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("NetDisk_Btn_Mutil_Selected_Click")
    }

    /**
     * Counts a zip preview under several keys and passes the file to CommonApiCaller. Only 7z
     * paths send one more event, which carries the account level as a string.
     */
    fun reportZipFileOpen(item: CloudFile, path: String?) {
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(item)
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("netdisk_cloud_unzip_open_file_list")
        if (FileType.is7zFile(path)) {
            val accountLevel = AccountInfo.getAccountLevel()
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("cloud_7z_unzip_open_file_list", accountLevel.toString())
        }
    }

    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("filelist_my_share_directory_click")
    }

    /**
     * An empty path returns at once, so nothing is counted. Paths that contain the localized
     * select_from_small_plane string send an extra open_file event with the lowercased extension.
     * The main count key depends on isSameCloudOrLocal.
     */
    override fun reportFileOpen(openFrom: Int, filePath: String, isSameCloudOrLocal: Boolean) {
        if (filePath.isEmpty()) {
            return
        }
        val localPlaneName = BaseApplication.mContext.getString(R.string.select_from_small_plane)
        if (filePath.contains(localPlaneName)) {
            val fileExt = FileUtils2.getExtensionWithoutDot(filePath).toLowerCase()
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("open_file", fileExt)
        }
        val countTag = if (isSameCloudOrLocal) "open_file" else "multiple_choice_open_file"
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report(countTag)

        // When openFrom is 2 or 4, the same key is reported a second time with more detail. For
        // example, openFrom 4 with isSameCloudOrLocal true on "a.PDF" sends ("open_file", "4",
        // "pdf").
        if (openFrom == 2 || openFrom == 4) {
            val fileExt = FileUtils2.getExtensionWithoutDot(filePath).toLowerCase()
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report(countTag, openFrom.toString(), fileExt)
        }

    }

    fun reportSharePreview(cloudFile: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("filelist_share_preview_click", cloudFile.id.toString())
    }

    /**
     * Only one context branch runs, checked in the order search, safe box, shared, plain list. A
     * search inside the safe box therefore counts only as a search. Each branch logs a novel event
     * before its open event when the file name is a novel.
     */
    fun reportOpenFile(cloudFile: CloudFile, isSearch: Boolean, isSafe: Boolean, isSharedFile: Boolean) {
        if (isSearch) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isSafe) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isSharedFile) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(cloudFile.fileName)) {
                // In the plain list, category 4 separates document lists from ordinary file lists.
                if (cloudFile.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }

            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }
        // Runs after every branch, so each open is recorded under "file_list" whatever its
        // context.
        CloudFileOpener.recordOpen(cloudFile.path, "file_list")
    }

    fun reportMyResourcePreview(cloudFile: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(cloudFile)
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .report("list_multiple_click")
    }

    /**
     * Checks safe box first, then search, then viewUsage 2. The all-audios source event is sent
     * only inside the viewUsage 2 branch, and only when fromCategoryList is true.
     */
    override fun reportAudioVisit(isSafe: Boolean, isSearch: Boolean, fromCategoryList: Boolean, viewUsage: Int) {
        if (isSafe) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_audio_from_search_list_count")
        } else if (viewUsage == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_audio_from_category_list_count")
            if (fromCategoryList) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .report("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_audio_from_common_cloudfile_list_count")
        }
    }

    /**
     * Sends nothing unless playInPhoto is true. After that, only viewUsage 0 with category 1 sends
     * play_video_in_file_list, and its value is always 0.
     */
    fun reportPlayVideo(playInPhoto: Boolean, viewUsage: Int, cloudFile: CloudFile) {
        if (!playInPhoto) {
            return
        }

        if (viewUsage == 0 && cloudFile.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("play_video_in_file_list", 0.toString())
        }
    }

    /**
     * Records the open first, then sends one context counter. The order is safe box, search, then
     * viewUsage 1 as the category case. The shared-directory event and the file-list play event do
     * not depend on that choice, and both can fire in the same call.
     */
    fun reportVideoVisit(isSafe: Boolean, isSearch: Boolean, viewUsage: Int, path: String?, isSharedFile: Boolean, cloudFile: CloudFile) {
        CloudFileOpener.recordOpen(path, "file_list")
        if (isSafe) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_video_from_search_list_count")
        } else if (viewUsage == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("visit_video_from_common_cloudfile_list_count")
        }
        if (isSharedFile) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("play_video_in_share_to_me_directory")
        }
        if (viewUsage == 0 && cloudFile.category == 1) {
            // The value is 1 when CommonApiCaller puts the file in my resource, otherwise 0.
            val statisticValue = if (CommonApiCaller.isInMyResrouce(cloudFile)) 1 else 0
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .report("play_video_in_file_list", statisticValue.toString())
        }

    }

    /**
     * Reads the row at postion from the cursor. The call ends silently if the cursor is null, the
     * move fails or the row is not a CloudFile. Any exception thrown while reporting is logged
     * instead of reaching the caller.
     */
    override fun reportFileSelected(viewModel: FileListViewModel, postion: Int, objectCursor: ObjectCursor?, isSearchView: Boolean) {
        try {
            val cloudFile = objectCursor?.apply {
                // apply is inline, so this return leaves reportFileSelected itself and not only
                // the lambda.
                if (!moveToPosition(postion)) {
                    return
                }
            }?.createObject() as? CloudFile ?: return

            if (FileType.isPDF(cloudFile.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().report(if (isSearchView) "search_file_list_choose_pdf" else "file_list_choose_pdf")
            }

            // The selected tag is null when the view model has no list state value, and it is
            // passed on as null.
            reportItemSelect(viewModel, cloudFile, postion, viewModel.getFileListState().getValue()?.getSelectedTag(cloudFile.fileId))
        } catch (e: Exception) {
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    override fun reportSearchButtonClick(isSafe: Boolean) {
        // The count event always carries the value 11. The two UBC calls differ only in the
        // arguments they send for the safe box and the normal list.
        NetdiskStatisticsLogForMutilFields.getInstance().report("filelist_search_button_click_count", 11.toString())
        if (isSafe) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
        } else {
            UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page", "file_search", "")
        }

    }

    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().report("titlebar_more_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "")
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().report("file_choose_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "")
    }

    fun reportDirInfoClick(cloudFile: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().report("file_dirinfo_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "")
        // The detail event is sent only for a non-null file that is a shared directory in either
        // direction.
        if (cloudFile != null && (cloudFile.isMySharedDirectory() || cloudFile.isSharedToMeDirectory())) {
            NetdiskStatisticsLogForMutilFields.getInstance().report("click_share_directory_detail")
        }
    }

    override fun reportFileListPageShow() {
        NetdiskStatisticsLogForMutilFields.getInstance().report("show_file_list_page")
    }

    override fun reportAlbumCount() {
        // Uses updateCount on the album-count key instead of a one-off report.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }

    override fun reportSortConfig() {
        val sortType = SortConfig("sort_config_file_list")
        val statisticRule = NetdiskFileFragment.getStatisticRule(sortType.getSortRule())
        val statisticOrder = NetdiskFileFragment.getStatisticOrder(sortType.getSortOrder())
        if (!TextUtils.isEmpty(statisticRule) && !TextUtils.isEmpty(statisticOrder)) {
        }
    }

    override fun reportIntentSource(intent: Intent?) {
        // Sends the source extra as the last UBC argument. A missing intent, missing extras, or a
        // null or empty source sends nothing.
        intent?.extras?.getString("source")?.takeIf { it.isNotEmpty() }?.let {
            UBCStatistics.onEventStatistics("5136", "yanfa", "dsp", "file", "file_dsp", it)
        }
    }

    override fun reportFileListViewModel(viewModel: FileListViewModel?) {
        // A null view model reports nothing.
        viewModel?.let { reportListDisplay(viewModel) }
    }

    override fun reportOpenFile(cloudFile: Any, isSearch: Boolean, isSafe: Boolean, isSharedFile: Boolean) {
        // The cast throws ClassCastException for anything that is not a CloudFile. The other Any
        // overrides below behave the same way.
        reportOpenFile(cloudFile as CloudFile, isSearch, isSafe, isSharedFile)
    }

    override fun reportPlayVideo(playInPhoto: Boolean, viewUsage: Int, cloudFile: Any) {
        reportPlayVideo(playInPhoto, viewUsage, cloudFile as CloudFile)
    }

    override fun reportDirInfo(cloudFile: Any?) {
        // A null argument casts to null and is passed on. reportDirInfoClick still sends its two
        // click events in that case.
        reportDirInfoClick(cloudFile as CloudFile?)
    }

    override fun reportVisitVideo(isSafe: Boolean, isSearch: Boolean, viewUsage: Int, path: String?, isSharedFile: Boolean, cloudFile: Any) {
        reportVideoVisit(isSafe, isSearch, viewUsage, path, isSharedFile, cloudFile as CloudFile)
    }

    override fun reportSharePreview(cloudFile: Any) {
        reportSharePreview(cloudFile as CloudFile)
    }

    override fun reportResourcePreview(cloudFile: Any) {
        reportMyResourcePreview(cloudFile as CloudFile)

    }

    override fun reportZipPreview(cloudFile: Any, path: String?) {
        reportZipFileOpen(cloudFile as CloudFile, path)
    }
}
