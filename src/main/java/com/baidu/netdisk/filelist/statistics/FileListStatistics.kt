/*
 * Turns file-list UI events into analytics records for lists of CloudFile items, by implementing
 * IStatisticInventory. Each method picks event names from its flags and writes them to one or more
 * sinks: NetdiskStatisticsLog, NetdiskStatisticsLogForMutilFields, UBCStatistics and
 * CloudFileOpener's open stats. Some methods instead hand the work to CommonApiCaller or to the
 * FileListViewModel. The class holds no fields, so calls share no state and can come in any order.
 * Methods that take Any? cast it to CloudFile, so the caller must pass a CloudFile instance.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.stats.CloudFileOpener
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.account.accountLevel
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
import java.util.Locale

class FileListStatistics: IStatisticInventory<CloudFile> {

    override fun reportApiGetList() {
        // Records the current network type together with the list-fetch event, so list requests
        // can be grouped by connection.
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC", NetworkState.getNetWorkType(BaseApplication.getAppContext()))
    }

    override fun reportPullRefresh() {
        NetdiskStatisticsLog.logEvent("use_pull_refresh")
    }

    override fun reportApiGetAll() {
        NetdiskStatisticsLog.logEvent("apiget_all")
    }

    override fun reportMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("NetDisk_Btn_Mutil_Selected_Click")
    }

    /**
     * 打开单个文件
     *
     * @param actionType 打开类型
     * @param path 文件path
     */
    override fun reportFileOpen(actionType: Int, path: String, isSessionId: Boolean) {
        // An empty path logs nothing at all, including the generic open events below.
        if (TextUtils.isEmpty(path)) {
            return
        }

        if (path.contains(BaseApplication.mContext.getString(R.string.select_from_small_plane))) {
            // The extension is lowercased with the default locale, so "a/B.PDF" is logged with
            // suffix "pdf".
            val fileSuffix = FileUtils2.getExtensionWithoutDot(path).lowercase(Locale.getDefault())
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", fileSuffix)
        }

        // This event fires for every non-empty path, independent of actionType. For actionType 2
        // the same event name is then logged again, with type and suffix fields.
        if (isSessionId) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_open_file")
        }

        // Only action types 2 and 4 get the detailed record. For example, actionType 4,
        // isSessionId false and "x.Mp3" log "multiple_choice_open_file" twice: once bare, once
        // with "4" and "mp3".
        if (actionType == 2 || actionType == 4) {
            var logStr = ""
            if (isSessionId) {
                logStr = "open_file"
            } else {
                logStr = "multiple_choice_open_file"
            }
            val fileSuffix = FileUtils2.getExtensionWithoutDot(path).lowercase(Locale.getDefault())
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(logStr, actionType.toString(), fileSuffix)
        }

    }

    /**
     * 分享预览日志
     */
    override fun reportSharePreview(file: Any?) {
        // The cast is to a non-null type, so a null or non-CloudFile argument throws before
        // anything is logged.
        val cloudFile = file as CloudFile
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_share_preview_click", cloudFile.id.toString())
    }

    /**
     * 文件打开日志
     */
    override fun reportOpenFile(file: Any?, isSearch: Boolean, isFromSafeBox: Boolean, isFromShared: Boolean) {
        val cloudFile = file as CloudFile
        // The flags are checked in order: search, then safe box, then shared. Only the first true
        // one chooses the list name, and each branch logs its extra novel event before the generic
        // open event.
        if (isSearch) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isFromSafeBox) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isFromShared) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(cloudFile.fileName)) {
                // Category 4 is the only case that separates document-list novels from plain
                // file-list novels.
                if (cloudFile.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }
        // Runs after whichever branch was taken, so every successful call records an open stat
        // under "file_list".
        CloudFileOpener.recordOpenStat(cloudFile.path, "file_list")
    }

    /**
     * 我的资源预览
     */
    override fun reportResourcePreview(file: Any?) {
        CommonApiCaller.statisticMyResourcePreview(file as CloudFile)
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click")
    }

    /**
     * 音频访问日志
     */
    override fun reportAudioVisit(isFromSafeBox: Boolean, isSearch: Boolean, isFromCategory: Boolean, actionType: Int) {
        // The branches are exclusive and checked in this order. isFromCategory only matters when
        // the call gets past safe box and search and actionType is 2.
        if (isFromSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_search_list_count")
        } else if (actionType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_category_list_count")
            if (isFromCategory) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_common_cloudfile_list_count")
        }
    }

    /**
     * 单个视频播放
     */
    override fun reportPlayVideo(isSearch: Boolean, actionType: Int, file: Any?) {
        // The cast runs before the isSearch check, so a non-CloudFile argument throws even when
        // nothing would be logged.
        val fileCloudFile = file as CloudFile

        if (!isSearch) {
            return
        }

        // Logs only for search calls with actionType 0 on a category-1 file. The field is always
        // "0" here, while reportVisitVideo sends a computed 0 or 1.
        if (actionType == 0 && fileCloudFile.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", "0")
        }
    }

    /**
     * 视频访问日志
     */
    override fun reportVisitVideo(
        isFromSafeBox: Boolean,
        isSearch: Boolean,
        fileCategory: Int,
        cloudFile: String?,
        isFromCategory: Boolean,
        file: Any?
    ) {
        val inCloudFile = file as CloudFile
        // The open stat uses the string parameter, not the path of the cast file. It is recorded
        // before any branch, so it happens on every call.
        CloudFileOpener.recordOpenStat(cloudFile, "file_list")
        if (isFromSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count")
        } else if (fileCategory == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_common_cloudfile_list_count")
        }

        // Independent of the branch above, so one call can log both a list-visit event and this
        // share-directory event.
        if (isFromCategory) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_share_to_me_directory")
        }

        // For example, fileCategory 0 and a category-1 file that CommonApiCaller reports as in my
        // resources logs "play_video_in_file_list" with "1".
        if (fileCategory == 0 && inCloudFile.category == 1) {
            val isInMyResrouce = if (CommonApiCaller.isInMyResrouce(inCloudFile)) 1 else 0
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", isInMyResrouce.toString())
        }
    }

    /**
     * 解压文件
     */
    override fun reportZipPreview(cloudFile: Any?,filePath:String?) {
        // These four events are logged on every call; the 7z check below only adds a fifth.
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(cloudFile as CloudFile)
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list")
        if (FileType.is7zFile(filePath)) {
            // The account level is sent as text alongside the 7z event.
            val privilege = accountLevel
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", privilege.toString())
        }
    }

    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_my_share_directory_click")
    }

    override fun reportFileSelected(
        viewModel: FileListViewModel<CloudFile>,
        position: Int,
        cursor: ObjectCursor<CloudFile>?,
        isFromCategory: Boolean
    ) {
        // A null cursor means there is no row to read, so nothing is reported.
        if (cursor == null) {
            return
        }

        try {
            // 检测指定位置的数据项
            if (!cursor.moveToPosition(position)) {
                return 
            }
            // 读取点击的文件
            val file = cursor.createObject() as? CloudFile ?: return

            if (FileType.isPDF(file.fileName)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isFromCategory) "search_file_list_choose_pdf" else "file_list_choose_pdf")
            }
            // The current LiveData value may be null; the tag is then passed as null, and
            // selection reporting still goes through the view model.
            val state = viewModel.stateLiveData().value
            viewModel.reportItemSelect(file, position, state?.getTagById(file.fileId))
        } catch (e:Exception) {
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    override fun reportSearchButtonClick(isMyResourceDirectory: Boolean) {
        // This count event is logged for both directory types before the UBC event is chosen.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count", "11")
        if (isMyResourceDirectory) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
            // The early return ensures only one UBC event is sent per click.
            return
        }
        UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page", "file_search", "")
    }

    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("titlebar_more_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "")
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_choose_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "")
    }

    override fun reportDirInfo(file: Any?) {
        // Here the cast allows null. A null file still logs the two click events but skips the
        // share-directory check.
        val cloudFile = file as CloudFile?
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_dirinfo_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "")
        // Either share flag triggers the detail event; a null file counts as neither.
        if (cloudFile?.isMySharedDirectory == true || cloudFile?.isSharedToMeDirectory == true) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_share_directory_detail")
        }
    }

    override fun reportFileListPageShow() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_file_list_page")
    }

    override fun reportAlbumCount() {
        // Updates a counter instead of logging a discrete event.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }

    override fun reportSortConfig() {
        val config = SortConfig("sort_config_file_list")
        val rule: String? = NetdiskFileFragment.getStatisticRule(config.getSortRule())
        val order: String? = NetdiskFileFragment.getStatisticOrder(config.getSortOrder())
        if (!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(order)) {
        }
    }

    override fun reportIntentSource(intent: Intent?) {
        // Nothing is sent when the intent, its extras or the "source" string is missing or empty.
        // For example, source "push" sends one UBC event with "push" as its last field.
        intent?.extras?.getString("source")?.takeIf { it.isNotEmpty() }?.let { source ->
            UBCStatistics.onEventStatistics("5136", "yanfa", "dsp", "file", "file_dsp", source)
        }
    }

    override fun reportFileListViewModel(viewModel: FileListViewModel<CloudFile>?) {
        // A null view model is skipped, so callers may pass one that is not ready yet.
        if (viewModel == null) {
            return
        }
        viewModel.reportListDisplay()
    }
}
