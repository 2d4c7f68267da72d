/*
 * Reports file-list activity by turning list events into counter logs, event logs and UBC events.
 * Most methods pick one event name from flags in a fixed priority, usually safe box, then search,
 * then a location code, then the normal list. Some add extra events for shared directories, novels
 * or 7z files. The class holds no state; several methods also record an opened file's source
 * through CloudFileOpener, and reportFileSelected reads the selected row from a cursor before
 * delegating to reportItemSelect.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.opener.CloudFileOpener
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.extension.account.info.AccountInfo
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
import com.baidu.netdisk.utils.path.FileUtils
import java.util.Locale

/**
 * 文件列表的统计上报
 * */
class FileStatisticsInventory : IStatisticInventory<CloudFile> {
    /**
     * Looks up the row at position in cursor and logs a PDF-choice counter (search or normal
     * variant) for PDF names. It then passes the file and its list-state info to reportItemSelect.
     */
    override fun reportFileSelected(
        viewModel: FileListViewModel,
        position: Int,
        cursor: ObjectCursor<*>?,
        isSearch: Boolean
    ) {
        // A null cursor means nothing to report, so it returns quietly.
        if (cursor == null) {
            return
        }
        // Any exception from cursor access or reporting is caught and logged under a fixed tag, so
        // it does not reach the caller.
        try {
            // An out-of-range position makes moveToPosition false and skips all reporting.
            if (cursor.moveToPosition(position)) {
                // Rows that don't create a CloudFile end the method without logging.
                var cloudFile = cursor.createObject() as? CloudFile ?: return
                if (FileType.isPDF(cloudFile.fileName)) {
                    if (isSearch) {
                        NetdiskStatisticsLogForMutilFields.getInstance().log("search_file_list_choose_pdf")
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().log("file_list_choose_pdf")
                    }
                }
                // The info argument is null whenever the view model's list state holds no value.
                reportItemSelect(viewModel, cloudFile, position, viewModel.getListState().value?.getInfoByFileId(cloudFile.fileId))
            }
        } catch (e: Exception) {
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    /**
     * Sends a UBC event carrying the intent's source extra; a missing intent, missing extras or an
     * empty source string sends nothing.
     */
    override fun reportIntentSource(intent: Intent?) {
        // 读取传入的来源参数
        val source = intent?.extras?.getString("source")?.let { if (it.isNotEmpty()) it else null }
        source?.let {
            UBCStatistics.onEventStatistics(
                "5136",
                "yanfa",
                "dsp",
                "file",
                "file_dsp",
                source
            )
        }
    }

    override fun reportVideoVisit(
        isSafeBox: Boolean,
        isSearch: Boolean,
        where: Int,
        path: String?,
        isCircleDirectory: Boolean,
        file: CloudFile
    ) {
        // The source is recorded first, whichever counters follow.
        CloudFileOpener.recordSource(path, "file_list")

        // Exactly one visit counter is logged, checked in this order: safe box, search, where ==
        // 1, otherwise the common list. For example, with isSafeBox and isSearch both true, only
        // the safe-box counter is logged.
        if (isSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_video_from_search_list_count")
        } else if (where == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_video_from_common_cloudfile_list_count")
        }

        // Logged in addition to the visit counter above.
        if (isCircleDirectory) {
            NetdiskStatisticsLogForMutilFields.getInstance().log("play_video_in_share_to_me_directory")
        }

        if (where == 0 && file.category == 1) {
            // 来自我的资源 置1 非我的资源置0
            NetdiskStatisticsLogForMutilFields.getInstance().log("play_video_in_file_list", if (CommonApiCaller.isInMyResrouce(file)) "1" else "0")
        }
    }

    /**
     * Logs one audio visit counter with the same priority as reportVideoVisit, except that the
     * category branch here uses where == 2. isAllNormal only matters inside that branch.
     */
    override fun reportAudioVisit(isSafeBox: Boolean, isSearch: Boolean, isAllNormal: Boolean, where: Int) {

        if (isSafeBox) {
            // 从保险箱列表访问音频
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            // 从检索结果列表访问音频
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_audio_from_search_list_count")
        } else if (where == 2) {
            // 从category列表访问音频
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_audio_from_category_list_count")
            if (isAllNormal) {
                // 来源为全部音频
                NetdiskStatisticsLogForMutilFields.getInstance().log("audio_source_from_all_audios")
            }
        } else {
            // 从普通列表访问音频
            NetdiskStatisticsLogForMutilFields.getInstance().log("visit_audio_from_common_cloudfile_list_count")
        }
    }

    /**
     * 我的资源预览区
     */
    override fun reportMyResourcePreview(cloudFile: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(cloudFile)
    }

    /**
     * 打开文件
     */
    override fun reportOpenFile(
        cloudFile: CloudFile,
        isSearch: Boolean,
        isSafeBox: Boolean,
        isCircleDirectory: Boolean
    ) {
        // Branches are exclusive in the order search, safe box, shared-to-me directory, normal
        // list. In each branch a novel file logs a novel event before the generic open event.
        if (isSearch) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isSafeBox) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isCircleDirectory) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(cloudFile.fileName)) {
                // In the normal list a category-4 novel logs the document-list variant; any other
                // category logs the file-list one.
                if (cloudFile.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }
        // 记录打开的文件来源
        CloudFileOpener.recordSource(cloudFile.path, "file_list")
    }

    /**
     * Always logs the counter and the UBC click, even for a null file; shared directories, mine or
     * shared to me, add a third event.
     */
    override fun reportDirInfoClick(cloudFile: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().log("file_dirinfo_click")
        UBCStatistics.onEventStatistics(
            "2225",
            "file",
            "clk",
            "file_list",
            "folder_info",
            ""
        )
        if (cloudFile != null) {
            if (cloudFile.isMySharedDirectory || cloudFile.isSharedToMeDirectory) {
                NetdiskStatisticsLogForMutilFields.getInstance().log("click_share_directory_detail")
            }
        }
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().log("file_choose_click")
        UBCStatistics.onEventStatistics(
            "2225",
            "file",
            "clk",
            "file_list",
            "choose_file",
            ""
        )
    }

    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().log("titlebar_more_click")
        UBCStatistics.onEventStatistics(
            "2225",
            "file",
            "clk",
            "file_list",
            "more",
            ""
        )
    }

    /**
     * 搜索按钮点击
     */
    override fun reportSearchButtonClick(isSearch: Boolean) {
        // The counter always carries "11"; the UBC event and its page differ by isSearch.
        NetdiskStatisticsLogForMutilFields.getInstance().log("filelist_search_button_click_count", "11")
        if (isSearch) {
            UBCStatistics.onEventStatistics(
                "2095",
                "file",
                "clk",
                "",
                "sear_in_file",
                ""
            )
        } else {
            UBCStatistics.onEventStatistics(
                "2164",
                "file",
                "clk",
                "file_page",
                "file_search",
                ""
            )
        }
    }

    /**
     * 文件列表展示
     */
    override fun reportFileListPageShow() {
        NetdiskStatisticsLogForMutilFields.getInstance().log("show_file_list_page")
    }

    /**
     * 预览分享
     */
    override fun reportSharePreview(cloudFile: CloudFile) {
        // The file id becomes the counter's value as a string.
        NetdiskStatisticsLogForMutilFields.getInstance().log("filelist_share_preview_click", cloudFile.id.toString())
    }

    /**
     * 我的分享目录点击
     */
    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().log("filelist_my_share_directory_click")
    }

    /**
     * 查看zip
     */
    override fun reportZipFileOpen(item: CloudFile, title: String?) {
        // Every zip open logs the preview event, the CommonApiCaller report and two unzip
        // counters.
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(item)
        NetdiskStatisticsLogForMutilFields.getInstance().log("cloud_unzip_open_file_list")//统计入云端解压
        NetdiskStatisticsLogForMutilFields.getInstance().log("netdisk_cloud_unzip_open_file_list")//统计入云端解压
        // The 7z test uses the passed title rather than the item, so the level report depends on
        // what the caller supplies as title.
        if (FileType.is7zFile(title)) { //7z 额外上报账户等级
            val memberLevel = AccountInfo.getAccountLevel()
            NetdiskStatisticsLogForMutilFields.getInstance().log("cloud_7z_unzip_open_file_list", memberLevel.toString())
        }
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .log("list_multiple_click")
    }

    /**
     * Reports nothing unless misPlayOnShow is true. For type 0 and category 1 it logs
     * play_video_in_file_list with a fixed "0", without the my-resource lookup that
     * reportVideoVisit does.
     */
    override fun reportPlayVideo(misPlayOnShow: Boolean, type: Int, file: CloudFile) {
        if (!misPlayOnShow) {
            return
        }
        if (type == 0 && file.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().log("play_video_in_file_list", "0")
        }
    }

    override fun reportMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .log("NetDisk_Btn_Mutil_Selected_Click")
    }

    override fun reportPullRefresh() {
        NetdiskStatisticsLog.logEvent("use_pull_refresh")
    }

    /**
     * Pairs the event with the current network type read from the application context.
     */
    override fun reportApiGetList() {
        NetdiskStatisticsLog.logEventPair(
            "apigetlist_net_CNNIC",
            NetworkState.getNetWorkType(
                BaseApplication.getContext()
            )
        )
    }

    override fun reportApiGetAll() {
        NetdiskStatisticsLog.logEvent("apiget_all")
    }

    /**
     * Logs up to three open-file entries. The first is an extension entry when path contains the
     * localized select_from_small_plane text, the second a plain counter named by isLoopModel, and
     * the third, for type 2 or 4, a counter with type and lowercase extension. For example, type
     * 2, isLoopModel false and an extension of "PDF" end with multiple_choice_open_file, "2",
     * "pdf".
     */
    override fun reportOpenFileWithExtension(type: Int, path: String, isLoopModel: Boolean) {
        // An empty path returns before any logging.
        if (TextUtils.isEmpty(path)) {
            return
        }
        var selectFromSmallPlane =
            BaseApplication.mContext.getString(R.string.select_from_small_plane)
        if (path.contains(selectFromSmallPlane)) {
            var extension = FileUtils.getExtensionWithoutDot(path)
            // Lowercasing uses the default locale, so the logged extension follows the device's
            // case rules.
            extension = extension.lowercase(Locale.getDefault())
            NetdiskStatisticsLogForMutilFields.getInstance()
                .log("open_file", extension)
        }
        // Logged on every non-empty path, whatever its type.
        NetdiskStatisticsLogForMutilFields.getInstance().log(
            if (isLoopModel) "open_file" else "multiple_choice_open_file"
        )
        if (type == 2
            || type == 4
        ) {
            NetdiskStatisticsLogForMutilFields.getInstance().log(
                if (isLoopModel) "open_file" else "multiple_choice_open_file",
                type.toString(),
                FileUtils.getExtensionWithoutDot(path)
                    .lowercase(Locale.getDefault())
            )
        }
    }

    override fun reportAlbumCount() {
        // Updates the cached album-count property rather than logging an event.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }

    override fun reportSortConfig() {
        // The sort type and order are mapped to labels through NetdiskFileFragment's static
        // helpers.
        val sortConfig = SortConfig("sort_config_file_list")
        val columnType = NetdiskFileFragment.getStatisticRule(sortConfig.sortType)
        val order = NetdiskFileFragment.getStatisticOrder(sortConfig.sortOrder)
        // 排序规则只做计算，不上报
        if (!TextUtils.isEmpty(columnType)) {
            if (!TextUtils.isEmpty(order)) {}
        } else {
            return
        }
    }

    override fun reportFileListViewModel(viewModel: FileListViewModel?) {
        // A null view model is ignored; otherwise reportListDisplay receives it.
        viewModel?.let { reportListDisplay(it) }
    }

}
