/*
 * Turns file-list UI events into statistics calls for the IStatisticInventory contract. Each
 * override keeps no state of its own. It picks event names from mode flags, list type, file type
 * or category, then sends them to NetdiskStatisticsLog, the NetdiskStatisticsLogForMutilFields
 * singleton, or UBCStatistics. Where several modes are tested, an if/else chain lets the first
 * true flag win, so each chain fires one mode counter per call. reportItemChoose reads a CloudFile
 * from the cursor before delegating to reportItemSelect, and logs any exception instead of
 * throwing it.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.helper.CloudFileOpener
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.account.level.info.AccountInfo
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
import com.baidu.netdisk.utils.path.FileUtils
import java.util.Locale

/**
 * 获取列表数据相关统计信息
 */
class FileListStatisticsReporter : IStatisticInventory<CloudFile> {

    /**
     * Logs the zip preview event, passes the file to CommonApiCaller, then bumps two unzip
     * counters; 7z files get a third counter.
     */
    override fun reportZipFileOpen(file: CloudFile, suffix: String?) {
        NetdiskStatisticsLog.logEvent(
            "preview_zip_files"
        )
        CommonApiCaller.reportZipOpen(file)
        // 文件列表打开云解压文件 cloud_unzip_open_file_list
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("netdisk_cloud_unzip_open_file_list")
        // 用户 7z 打开文件进行统计
        if (FileType.is7zFile(suffix)) {
            // The account level is turned into a string field, so 7z opens are split per level;
            // this runs only for suffixes FileType accepts as 7z.
            val accountLevel = AccountInfo.getAccountLevel()
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "cloud_7z_unzip_open_file_list",
                accountLevel.toString()
            )
        }
    }

    /**
     * An empty path returns before any counter is touched.
     */
    override fun reportOpenFile(fileActionIdentifier: Int, filePath: String, isFileList: Boolean) {
        if (TextUtils.isEmpty(filePath)) return
        // Paths that contain the localized select_from_small_plane string get an extra "open_file"
        // count keyed by extension, lowercased with the default locale, so PDF and pdf land in one
        // bucket.
        if (filePath.contains(BaseApplication.mContext.getString(R.string.select_from_small_plane))) {
            val suffix: String = FileUtils.getExtensionWithoutDot(filePath)
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("open_file", suffix.lowercase(Locale.getDefault()))
        }
        // 文件列表选择打开和多选操作打开文件埋点不同
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
            if (isFileList) "open_file" else "multiple_choice_open_file"
        )
        // Only identifiers 2 and 4 add a breakdown by action and suffix under the same event id
        // chosen by isFileList, so such an open is counted at least twice under that id.
        if (fileActionIdentifier == 2 || fileActionIdentifier == 4) {
            val suffix: String = FileUtils.getExtensionWithoutDot(filePath)
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                if (isFileList) "open_file" else "multiple_choice_open_file",
                fileActionIdentifier.toString(),
                suffix.lowercase(Locale.getDefault())
            )
        }
    }

    /**
     * The file id is sent as the only field, so preview clicks are counted per file.
     */
    override fun reportSharePreview(file: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
            "filelist_share_preview_click",
            file.id.toString()
        )
    }

    override fun reportFileOpenInList(
        file: CloudFile,
        isInSearchMode: Boolean,
        isInSafeboxMode: Boolean,
        isInMinePageShareMode: Boolean
    ) {
        // Search is checked before safebox, and safebox before share-to-me. A file opened in
        // search mode while also in safebox mode counts only as a search open.
        if (isInSearchMode) {
            if (FileType.isNovel(file.fileName)) {
                // 列表打开小说
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isInSafeboxMode) {
            if (FileType.isNovel(file.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isInMinePageShareMode) {
            if (FileType.isNovel(file.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(file.fileName)) {
                // Outside the three special modes, category 4 sends novel opens to the
                // document-list event and any other category sends them to the file-list event.
                if (file.category == 4) {
                    // 文档列表打开小说
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    // 文件列表打开小说
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }

        // The visit is reported on every branch, with "file_list" as the source.
        CloudFileOpener.reportVisit(file.path, "file_list")
    }

    override fun reportMyResourcePreview(file: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(file)
    }

    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
            "filelist_my_share_directory_click"
        )
    }

    override fun reportDirInfoClick(file: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
            "file_dirinfo_click"
        )

        // UBC点击列表页文件夹信息
        UBCStatistics.onEventStatistics(
            "2225", "file", "clk", "file_list", "folder_info", ""
        )

        // A null file only skips the shared-directory count; the two click events above have
        // already fired.
        if (file != null && (file.isMySharedDirectory() || file.isSharedToMeDirectory())) {
            // 共享目录统计
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "click_share_directory_detail"
            )
        }
    }

    override fun reportVideoVisit(
        isInSafeboxMode: Boolean,
        isInSearchMode: Boolean,
        listType: Int,
        path: String?,
        isInMineShareToMode: Boolean,
        file: CloudFile
    ) {
        // The visit is reported before any counter, whatever the mode.
        CloudFileOpener.reportVisit(path, "file_list")
        // Safebox wins over search, and search wins over listType 1; any other list type falls
        // through to the common-list counter.
        if (isInSafeboxMode) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("visit_video_from_safebox_list_count")
        } else if (isInSearchMode) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("visit_video_from_search_list_count")
        } else if (listType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("visit_video_from_common_cloudfile_list_count")
        }
        // This counter is outside the chain above, so a share-to-me play can add a second count on
        // top of the mode counter.
        if (isInMineShareToMode) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                .countEvent("play_video_in_share_to_me_directory")
        }
        // For listType 0 and category 1 the field is "1" when CommonApiCaller finds the file in my
        // resources, otherwise "0".
        if (listType == 0 && file.category == 1) {
            // 视频播放
            val isMyResource = CommonApiCaller.isInMyResrouce(file)
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "play_video_in_file_list", if (isMyResource) "1" else "0"
            )
        }
    }

    /**
     * Counts only in search mode, and always sends "0" because this path never checks my
     * resources.
     */
    override fun reportVideoPlay(isInSearchMode: Boolean, listType: Int, file: CloudFile) {
        if (!isInSearchMode) {
            return
        }
        if (listType == 0 && file.category == 1) {
            // 视频播放
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "play_video_in_file_list", "0"
            )
        }
    }

    override fun reportAudioVisit(
        isInSafeboxMode: Boolean,
        isInSearchMode: Boolean,
        isFromAllAudiosPage: Boolean,
        listType: Int
    ) {
        // Safebox, then search, then listType 2, then the common list; only the listType 2 branch
        // can add the all-audios counter.
        if (isInSafeboxMode) {
            // 保险箱模式
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "visit_audio_from_safebox_list_count"
            )
        } else if (isInSearchMode) {
            // 搜索模式
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "visit_audio_from_search_list_count"
            )
        } else if (listType == 2) {
            // 音频分类列表
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "visit_audio_from_category_list_count"
            )
            if (isFromAllAudiosPage) {
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                    "audio_source_from_all_audios"
                )
            }
        } else {
            // 普通浏览访问
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
                "visit_audio_from_common_cloudfile_list_count"
            )
        }
    }

    /**
     * 从搜索或文件列表跳转到打开特定格式文件
     *
     * @param viewModel  文件列表操作实体
     * @param position   点击到的条目位置
     * @param listCursor 游标
     * @param isFromSearch 是否是从搜索界面进行点击
     */
    override fun reportItemChoose(
        viewModel: FileListViewModel,
        position: Int,
        listCursor: ObjectCursor?,
        isFromSearch: Boolean
    ) {
        try {
            // A null cursor or a failed moveToPosition returns early; a row that createObject
            // cannot give as a CloudFile becomes null and returns on the next check.
            val cloudFile: CloudFile? = if (listCursor != null && listCursor.moveToPosition(position))
                listCursor.createObject() as? CloudFile else return
            if (cloudFile == null) return
            if (FileType.isPDF(cloudFile.fileName)) {
                // 搜索模式下选择PDF文件
                val eventId = if (isFromSearch) {
                    "search_file_list_choose_pdf"
                } else {
                    "file_list_choose_pdf"
                }
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent(eventId)
            }
            // The tag is looked up by fileId in the current list state; it is null when the state
            // has no value yet.
            reportItemSelect(viewModel, cloudFile, position, viewModel.getFileListState().value?.findTagByFileId(cloudFile.fileId))
        } catch (e: Exception) {
            // Exceptions are logged under the "BaseNetdiskFragment" tag, so statistics can never
            // crash the caller.
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    /**
     * Both cases count the same event with field "11"; isGroup only picks which UBC event follows.
     */
    override fun reportSearchButtonClick(isGroup: Boolean) {
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(
            "filelist_search_button_click_count",
            11.toString()
        )
        if (isGroup) {
            UBCStatistics.onEventStatistics(
                "2095", "file", "clk", "", "sear_in_file", ""
            )
        } else {
            UBCStatistics.onEventStatistics(
                "2164", "file", "clk", "file_page", "file_search", ""
            )
        }

    }

    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("titlebar_more_click")

        // UBC点击列表页展开更多
        UBCStatistics.onEventStatistics(
            "2225", "file", "clk", "file_list", "more", ""
        )
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("file_choose_click")

        // UBC从列表打开文件类型的文件
        UBCStatistics.onEventStatistics(
            "2225", "file", "clk", "file_list", "choose_file", ""
        )
    }

    override fun reportMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("NetDisk_Btn_Mutil_Selected_Click")
    }

    override fun reportPullRefresh() {
        NetdiskStatisticsLog.logEvent(
            "use_pull_refresh"
        )
    }

    override fun reportApiGetAll() {
        NetdiskStatisticsLog.logEvent(
            "apiget_all"
        )
    }

    /**
     * The event is paired with the current network type string from NetworkState.
     */
    override fun reportApiGetListNetwork() {
        NetdiskStatisticsLog.logEventPair(
            "apigetlist_net_CNNIC",
            NetworkState.getNetWorkType(BaseApplication.getInstance())
        )
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("list_multiple_click")
    }

    override fun reportFileListPageShow() {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .countEvent("show_file_list_page")
    }

    override fun reportAlbumCount() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "cached_property_album_count", true
        )
    }

    override fun reportSortConfig() {
        // Rule and order are read from the "sort_config_file_list" config and mapped to statistic
        // strings by NetdiskFileFragment.
        val fileSortConfig = SortConfig("sort_config_file_list")
        val rule = NetdiskFileFragment.getStatisticRule(fileSortConfig.getSortRule())
        val order = NetdiskFileFragment.getStatisticOrder(fileSortConfig.getSortOrder())
        if (!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(order)) {
        }
    }

    /**
     * A null intent, missing extras, or a missing or empty "source" extra sends nothing; otherwise
     * the value becomes the last UBC field.
     */
    override fun reportSourceFromIntent(intent: Intent?) {
        intent?.extras?.getString("source")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                UBCStatistics.onEventStatistics(
                    "5136", "yanfa", "dsp", "file", "file_dsp", it
                )
            }
    }

    /**
     * A null view model is a no-op; otherwise the work goes to reportListDisplay.
     */
    override fun reportViewModel(viewModel: FileListViewModel?) {
        viewModel?.let {
            reportListDisplay(it)
        }
    }
}
