/*
 * Turns file-list user actions into analytics events by implementing IStatisticInventory. Report
 * methods that take a file as Any? cast it to CloudFile and pass it to a statistic helper. Other
 * report methods log directly through NetdiskStatisticsLog, NetdiskStatisticsLogForMutilFields or
 * UBCStatistics. The open-file and visit-video paths also record the open through CloudFileOpener
 * under the "file_list" tag. The class holds no state, so its methods can be called in any order.
 * Branching methods check the safe box, search, share and source-type flags in a fixed order and
 * log one context event per call.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.opener.CloudFileOpener
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.account.info.helper.AccountInfo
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
import com.baidu.netdisk.utils.file.FileUtils
import java.util.Locale

internal class FileListStatistics2 : IStatisticInventory {
    override fun reportOpenFile(baiduFile: Any?, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean) {
        // The cast target is non-nullable, so a null or non-CloudFile argument throws here instead
        // of reaching the helper.
        statisticOpenFile(baiduFile as CloudFile, isSearch, isSafeBox, isShareToMe)
    }

    override fun reportPlayVideo(playerSuccess: Boolean, actualSourceType: Int, baiduFile: Any?) {
         statisticPlayVideo(playerSuccess, actualSourceType, baiduFile as CloudFile)
    }

    override fun reportVisitVideo(isSafeBox: Boolean, isSearch: Boolean, inputSourceType: Int, path: String?, isShareToMe: Boolean, baiduFile: Any?) {
        statisticVisitVideo(isSafeBox, isSearch, inputSourceType, path, isShareToMe, baiduFile as CloudFile)
    }

    override fun reportSharePreview(baiduFile: Any?) {
        statisticSharePreview(baiduFile as CloudFile)
    }

    override fun reportResourcePreview(baiduFile: Any?) {
        statisticMyResourcePreview(baiduFile as CloudFile)
    }

    override fun reportDirInfo(obj: Any?) {
        // This cast is to a nullable type, so a null argument still reaches statisticDirInfoClick,
        // which then skips only its share-directory check.
        statisticDirInfoClick(obj as CloudFile?)
    }

    override fun reportZipPreview(baiduFile: Any?, filename: String?) {
        statisticZipFileOpen(baiduFile as CloudFile, filename)
    }

    override fun reportApiGetList() {
        // The network type returned by NetworkState for the application context is logged as the
        // paired value of the event.
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC", NetworkState.getNetWorkType(BaseApplication.getInstance()))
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
     * Counts a zip preview in three event streams plus a CommonApiCaller report. 7z archives add a
     * fourth event whose field is the account level.
     */
    fun statisticZipFileOpen(cloudFile: CloudFile, filename: String?) {
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(cloudFile)
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list")

        if (FileType.is7zFile(filename)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", AccountInfo.getAccountLevel().toString())
        }
    }

    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_my_share_directory_click")
    }

    /**
     * Empty paths log nothing. A path containing the localized select_from_small_plane string gets
     * an extra open_file event keyed by its lowercase extension. The main event name depends on
     * id: true gives open_file and false gives multiple_choice_open_file. Flags 2 and 4 log that
     * event again with the flag and the extension. For example, flag 4, path /a/Doc.PDF and id
     * false give multiple_choice_open_file with "4" and "pdf".
     */
    override fun reportFileOpen(openFileFlag: Int, path: String, id: Boolean) {
        if(TextUtils.isEmpty(path)) {
            return
        }
        val localPath = BaseApplication.mContext.getString(R.string.select_from_small_plane)
        if (path.contains(localPath)) {
            val extension = FileUtils.getExtensionWithoutDot(path).lowercase(Locale.getDefault())
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", extension)
        }
        //打开文件
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent(if (id) "open_file" else "multiple_choice_open_file")
        val type = openFileFlag
        if (type == 2 || type == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                if (id) "open_file" else "multiple_choice_open_file",
                openFileFlag.toString(), FileUtils.getExtensionWithoutDot(path).lowercase(Locale.getDefault())
            )
        }
    }

    fun statisticSharePreview(cloudFile: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent("filelist_share_preview_click", cloudFile.id.toString())
    }

    /**
     * Only one context branch runs, chosen in the order search, safe box, share-to-me, then plain
     * list, so a file opened from search inside the safe box counts as search. Novel files first
     * log an extra event for that context. In the plain list, category 4 selects
     * document_list_open_novel and any other category selects file_list_open_novel. After any
     * branch, the open is recorded with CloudFileOpener.
     */
    fun statisticOpenFile(cloudFile: CloudFile, isSearch: Boolean, isSafeBox: Boolean, isShareToMe: Boolean) {
        /**
         * 文件内搜索打开
         */
        if (isSearch) {
            if(FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        }/**
         * 在保险箱中打开
         */
        else if(isSafeBox) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        }/**
         * 在分享列表打开
         */
        else if (isShareToMe) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            //打开小说文件
            if (FileType.isNovel(cloudFile.fileName)) {
                if (cloudFile.category == 4 ) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                }else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }

        CloudFileOpener.recordOpen(cloudFile.path, "file_list")
    }

    fun statisticMyResourcePreview(cloudFile: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(cloudFile)
    }

    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click")
    }

    /**
     * Safe box takes precedence over search, which takes precedence over inputSourceType 2. Only
     * the type-2 branch checks isAllAudios and adds audio_source_from_all_audios.
     */
    override fun reportAudioVisit(isSafeBox: Boolean, isSearch: Boolean, isAllAudios: Boolean, inputSourceType: Int) {
        if (isSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_search_list_count")
        } else if (inputSourceType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_category_list_count")
            if (isAllAudios) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_common_cloudfile_list_count")
        }
    }

    /**
     * Logs nothing unless the player succeeded. Even then, only source type 0 with category 1 logs
     * play_video_in_file_list, with the field "0".
     */
    fun statisticPlayVideo(playerSuccess: Boolean, actualSourceType: Int, cloudFile: CloudFile) {
        if (!playerSuccess) {
            return
        }
        if (actualSourceType == 0 && cloudFile.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", "0")
        }
    }

    /**
     * The open is recorded before any counting. The source counter checks safe box, then search,
     * then inputSourceType 1, and falls back to the common list. The share-to-me event is checked
     * separately, so it can add a second event. For source type 0 and category 1,
     * play_video_in_file_list carries "1" when CommonApiCaller.isInMyResrouce returns true and "0"
     * otherwise.
     */
    fun statisticVisitVideo(isSafeBox: Boolean, isSearch: Boolean, inputSourceType: Int, path: String?, isShareToMe: Boolean, cloudFile: CloudFile) {
        CloudFileOpener.recordOpen(path, "file_list")
        if (isSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count")
        } else if (inputSourceType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_common_cloudfile_list_count")
        }
        if (isShareToMe) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_share_to_me_directory")
        }
        if (inputSourceType == 0 && cloudFile.category  == 1) {
            val isMyResource = CommonApiCaller.isInMyResrouce(cloudFile)
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("play_video_in_file_list", if (isMyResource) "1" else "0")
        }
    }

    /**
     * Moves the cursor to the tapped position, builds the row object and logs a PDF-choice event.
     * It then passes the file, the position and the file's current tag to reportItemSelect. A
     * failed move or a row that is not a CloudFile ends the call without logging. Exceptions
     * thrown inside are logged, not rethrown.
     */
    override fun reportFileSelected(fileListViewModel: FileListViewModel, position: Int, cursor: ObjectCursor<*>?, isSearch: Boolean) {
        try {
            cursor?.let {
                if (!it.moveToPosition(position)) {
                    return@let
                }
                val cloudFile = cursor.createObject() as? CloudFile ?: return
                if (FileType.isPDF(cloudFile.fileName)) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent(if (isSearch) "search_file_list_choose_pdf" else "file_list_choose_pdf")
                }
                // The tag is looked up by fileId and is null when the state LiveData holds no
                // value yet.
                var selected = fileListViewModel.getStateLiveData().value?.getTag(cloudFile.fileId)
                fileListViewModel.reportItemSelect(cloudFile, position, selected)
            }
        } catch (e: Exception) {
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    /**
     * Logs the count event with field "11" on every call, then sends one UBC event whose id and
     * values differ between in-search clicks and file-page clicks.
     */
    override fun reportSearchButtonClick(isSearch: Boolean) {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent("filelist_search_button_click_count", "11")
        if (isSearch) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
        } else {
            UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page", "file_search", "")
        }
    }

    override fun reportTitleBarMoreClick()  {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("titlebar_more_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "")
    }

    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_choose_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "")
    }

    /**
     * A null file still logs both click events. Only a non-null file that is a my-shared or
     * shared-to-me directory adds click_share_directory_detail.
     */
    fun statisticDirInfoClick(cloudFile: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_dirinfo_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "")
        cloudFile?.run {
            if (isMySharedDirectory() || isSharedToMeDirectory()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_share_directory_detail")
            }
        }
    }

    override fun reportFileListPageShow() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_file_list_page")
    }

    override fun reportAlbumCount() {
        // Updates the cached_property_album_count property through updateCount instead of logging
        // a named event.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }

    /**
     * Reads the file-list sort rule and order from the sort_config_file_list config and maps each
     * to a statistic string through NetdiskFileFragment.
     */
    override fun reportSortConfig() {
        val sortConfig = SortConfig("sort_config_file_list")
        val mFileListSortField = NetdiskFileFragment.getStatisticRule(sortConfig.getSortRule())
        val mFileListSortType = NetdiskFileFragment.getStatisticOrder(sortConfig.getSortOrder())
        if (!TextUtils.isEmpty(mFileListSortField) && !TextUtils.isEmpty(mFileListSortType)) {
        }
    }

    /**
     * Sends the UBC event only when the intent extras hold a non-empty "source" string, which
     * becomes the last field. A null intent, missing extras or an empty string log nothing.
     */
    override fun reportIntentSource(intent: Intent?) {
        val sourceValue = intent?.extras?.getString("source")?.takeIf {
            it.isNotEmpty()
        }
        sourceValue?.let {
            UBCStatistics.onEventStatistics(
                "5136",
                "yanfa",
                "dsp",
                "file",
                "file_dsp",
                it
            )
        }
    }

    /**
     * The view model reports its own list display; a null view model does nothing.
     */
    override fun reportFileListViewModel(fileListViewModel: FileListViewModel?) {
        fileListViewModel?.let {
            it.reportListDisplay()
        }
    }
}
