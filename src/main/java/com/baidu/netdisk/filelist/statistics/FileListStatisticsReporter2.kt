/*
 * Turns file-list UI events into analytics calls through NetdiskStatisticsLog,
 * NetdiskStatisticsLogForMutilFields and UBCStatistics. Most IStatisticInventory overrides either
 * record named events directly or cast their untyped argument to CloudFile and forward it to a
 * typed public method of the same class. The class holds no fields, so reports may come in any
 * order. Each report's output depends only on its flags, the CloudFile's name, category and path,
 * and a few global reads: the account level, the network type and the saved sort settings.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.stats.CloudFileOpener
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.account.accountLevel
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment
import com.baidu.netdisk.utils.path.FileUtils2

class FileListStatisticsReporter2 : IStatisticInventory<CloudFile> {

    /**
     * Always logs the zip-preview events. It adds a 7z event, tagged with the current account
     * level, only when FileType.is7zFile accepts fileName, which is passed through unchanged even
     * if null.
     */
    fun reportZipOpen(item: CloudFile, fileName: String?) {
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(item)
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("netdisk_cloud_unzip_open_file_list")

        // 7z压缩包的统计
        val is7z = FileType.is7zFile(fileName)
        if (is7z) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("cloud_7z_unzip_open_file_list", accountLevel.toString())
        }
    }

    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("filelist_my_share_directory_click")
    }

    /**
     * An empty path returns before anything is logged. Otherwise up to three events are recorded.
     * First, an extension-tagged open_file when the path contains the localized
     * select_from_small_plane text. Second, a bare open_file or multiple_choice_open_file. Third,
     * only for openType 2 or 4, that same name tagged with the type and extension. Example: a
     * single-choice open with openType 2 of a path that contains the text and ends in .PDF records
     * open_file/pdf, then open_file, then open_file/2/pdf.
     */
    override fun reportFileOpen(openType: Int, path: String, isSingleChoice: Boolean) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        // Read from resources at call time, so the match follows the app's current locale.
        val selectFromSmallPlane = BaseApplication.mContext.getString(R.string.select_from_small_plane)
        if (path.contains(selectFromSmallPlane)) {
            // 获取到文件后缀
            val extensionWithoutDot = FileUtils2.getExtensionWithoutDot(path).toLowerCase()
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_file", extensionWithoutDot)
        }

        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(if (isSingleChoice) "open_file" else "multiple_choice_open_file")
        // 打开类型为2或4时，按类型和后缀统计
        if (openType == 2 ||
            openType == 4) {
            val extensionWithoutDot = FileUtils2.getExtensionWithoutDot(path).toLowerCase()
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                if (isSingleChoice) "open_file" else "multiple_choice_open_file",
                openType.toString(), extensionWithoutDot
            )
        }
    }

    /**
     * These four overrides only cast and delegate. reportSharePreview, reportResourcePreview and
     * reportZipPreview throw on a null or non-CloudFile argument, while reportDirInfo casts to a
     * nullable type and lets null through.
     */
    override fun reportSharePreview(file: Any?) {
        reportSharePreviewClick(file as CloudFile)
    }

    override fun reportResourcePreview(file: Any?) {
        reportMyResourcePreview(file as CloudFile)
    }

    override fun reportDirInfo(file: Any?) {
        reportDirInfoClick(file as CloudFile?)
    }

    override fun reportZipPreview(item: Any?, fileName: String?) {
        reportZipOpen(item as CloudFile, fileName)
    }

    /**
     * Tags the list-fetch event with the network type, read when the call is made.
     */
    override fun reportApiGetList() {
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC",
            NetworkState.getNetWorkType(BaseApplication.getInstance()))
    }

    override fun reportPullRefresh() {
        NetdiskStatisticsLog.logEvent("use_pull_refresh")
    }

    override fun reportApiGetAll() {
        NetdiskStatisticsLog.logEvent("apiget_all")
    }

    override fun reportMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("NetDisk_Btn_Mutil_Selected_Click")
    }

    fun reportSharePreviewClick(file: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("filelist_share_preview_click",
            file.id.toString())
    }

    override fun reportOpenFile(file: Any?, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean) {
        reportOpenFile(file as CloudFile, isSearch, isSafeBox, isShareToMe)
    }

    /**
     * Exactly one context is chosen, by precedence: search, then safe box, then share-to-me, then
     * the plain list. A search inside the safe box therefore counts only as search. Within that
     * branch, a novel adds a context-specific novel event before the generic open event. In the
     * plain list, category 4 picks the document variant. The open stat tagged file_list is
     * recorded in every branch.
     */
    fun reportOpenFile(file: CloudFile, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean) {
        if (isSearch) {
            if (FileType.isNovel(file.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isSafeBox) {
            if (FileType.isNovel(file.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isShareToMe) {
            if (FileType.isNovel(file.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(file.fileName)) {
                if (file.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }

        CloudFileOpener.recordOpenStat(file.path,
            "file_list")
    }

    fun reportMyResourcePreview(file: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(file)
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("list_multiple_click")
    }

    /**
     * Uses the same precedence: safe box beats search, which beats category 2. isAllAudios matters
     * only on the category-2 branch, where it adds a second event.
     */
    override fun reportAudioVisit(isSafeBox: Boolean, isSearch: Boolean, isAllAudios: Boolean, category: Int) {
        if (isSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_audio_from_search_list_count")
        } else if (category == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_audio_from_category_list_count")
            if (isAllAudios) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_audio_from_common_cloudfile_list_count")
        }
    }

    override fun reportPlayVideo(shouldReport: Boolean, fromType: Int, file: Any?) {
        reportPlayVideo(shouldReport, fromType, file as CloudFile)
    }

    /**
     * Records play_video_in_file_list with a fixed 0 tag, and only when shouldReport is true,
     * fromType is 0 and the category is 1. Any other combination logs nothing.
     */
    fun reportPlayVideo(shouldReport: Boolean, fromType: Int, file: CloudFile) {
        // “在文件列表中播放视频”的统计
        if (!shouldReport) {
            return
        }

        if (fromType == 0 && file.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("play_video_in_file_list", "0")
        }
    }

    override fun reportVisitVideo(isSafeBox: Boolean, isSearch: Boolean, fromType: Int, path: String?, isShareToMe: Boolean, file: Any?) {
        reportVisitVideo(isSafeBox, isSearch, fromType, path, isShareToMe, file as CloudFile)
    }

    /**
     * Always records the open stat for path first. It then records one visit event, by the
     * precedence safe box, search, fromType 1, else common list. isShareToMe is checked
     * separately, so it can add a second event. Here the play_video_in_file_list tag is 1 when
     * CommonApiCaller.isInMyResrouce is true and 0 otherwise.
     */
    fun reportVisitVideo(isSafeBox: Boolean, isSearch: Boolean, fromType: Int, path: String?, isShareToMe: Boolean, file: CloudFile) {
        val fromFileList = "file_list"
        CloudFileOpener.recordOpenStat(path, fromFileList)
        if (isSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_video_from_search_list_count")
        } else if (fromType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("visit_video_from_common_cloudfile_list_count")
        }

        // 在共享到我里面播放视频的统计
        if (isShareToMe) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("play_video_in_share_to_me_directory")
        }

        if (fromType == 0 && file.category == 1) {
            val isInMyResource = CommonApiCaller.isInMyResrouce(file)
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("play_video_in_file_list",
                if (isInMyResource) "1" else "0")
        }
    }

    /**
     * A null cursor, a failed move to position or a non-CloudFile row ends the call without
     * reporting. A PDF row first adds a choose event whose name depends on isSearch. The row, its
     * position and its tag then go to viewModel.reportItemSelect. The tag is looked up by fileId
     * in the current fileListState and is null when that state has no value yet. Any exception is
     * logged and swallowed instead of reaching the caller.
     */
    override fun reportFileSelected(viewModel: FileListViewModel<CloudFile>, position: Int,
                                    objectCursor: ObjectCursor<CloudFile>?, isSearch: Boolean) {
        try {
            if (objectCursor == null ||
                !objectCursor.moveToPosition(position)) {
                return
            }

            val serverData = objectCursor.createObject()
            if (serverData is CloudFile) {
                if (FileType.isPDF(serverData.fileName)) {
                    // 文件列表pdf选择？ ｜ 搜索-文件列表pdf选择？ 的打开次数？
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        if (isSearch) "search_file_list_choose_pdf"
                        else "file_list_choose_pdf")
                }
            } else {
                return
            }

            val fileListState = viewModel.fileListState.value
            viewModel.reportItemSelect(serverData,
                position, fileListState?.getTagById(serverData.fileId))
        } catch (e: Exception) {
            Logger2.e("BaseNetdiskFragment", e.message, e)
        }
    }

    /**
     * Always records the click count with tag 11, then one UBCStatistics event whose id and page
     * fields depend on isSearch.
     */
    override fun reportSearchButtonClick(isSearch: Boolean) {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("filelist_search_button_click_count", 11.toString())
        if(isSearch) {
            UBCStatistics.onEventStatistics("2095",
                "file",
                "clk",
                "",
                "sear_in_file",
                "")
        }else {
            UBCStatistics.onEventStatistics("2164",
                "file",
                "clk",
                "file_page",
                "file_search",
                "")
        }
    }

    /**
     * This report, reportFileChooseClick and reportDirInfoClick send the same UBCStatistics id and
     * page fields and differ only in the value naming the control.
     */
    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("titlebar_more_click")
        UBCStatistics.onEventStatistics("2225",
            "file",
            "clk",
            "file_list",
            "more",
            "")
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("file_choose_click")
        UBCStatistics.onEventStatistics("2225",
            "file",
            "clk",
            "file_list",
            "choose_file",
            "")
    }

    fun reportDirInfoClick(file: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("file_dirinfo_click")
        UBCStatistics.onEventStatistics("2225",
            "file",
            "clk",
            "file_list",
            "folder_info",
            "")

        // A null file still logs the generic click above. Only a directory the user shares, or one
        // shared to the user, adds the detail event.
        if (file != null && (file.isMySharedDirectory|| file.isSharedToMeDirectory)) {
            //我共享目录和共享目录详情页点击
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_share_directory_detail")
        }
    }

    override fun reportFileListPageShow() {
        // 文件列表浏览？
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("show_file_list_page")
    }

    override fun reportAlbumCount() {
        // 相册访问次数？
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }

    override fun reportSortConfig() {
        // Reads the sort rule and order saved under the file-list key and maps each to its
        // statistic label through NetdiskFileFragment.
        val sortConfig = SortConfig("sort_config_file_list")
        val order = sortConfig.getSortRule()
        val fileOrderType = sortConfig.getSortOrder()
        val statisticRule = NetdiskFileFragment.getStatisticRule(order)
        val statisticOrder = NetdiskFileFragment.getStatisticOrder(fileOrderType)

        if (!TextUtils.isEmpty(statisticRule) && !TextUtils.isEmpty(statisticOrder)) {
            // 顺序：文件列表顺序标识、文件列表排序依据
        }
    }

    /**
     * A null intent, or one without extras, returns early. The source extra becomes the last
     * UBCStatistics field only when it is neither null nor empty. IntentKeys2 holds this key
     * privately, so the literal is written here.
     */
    override fun reportIntentSource(intent: Intent?) {
        val extras = intent?.extras ?: return

        val source = extras.getString("source")
        if (!source.isNullOrEmpty()) {
            UBCStatistics.onEventStatistics("5136",
                "yanfa",
                "dsp",
                "file",
                "file_dsp",
                source)
        }
    }

    /**
     * A null view model is ignored; otherwise the view model reports its own list display.
     */
    override fun reportFileListViewModel(viewModel: FileListViewModel<CloudFile>?) {
        viewModel?.let {
            it.reportListDisplay()
        }
    }
}
