/*
 * Turns file-list actions such as opening, previewing, choosing, playing and searching into
 * statistics events. The interface overrides receive untyped items, cast them to CloudFile and
 * pass them to public helpers. Those helpers pick event names from the safebox, search,
 * share-to-me and category flags. Events go to three sinks: the single-field log, the multi-field
 * log and UBC events built from id, page, event, content and type fields. The class holds no
 * fields, so its methods can be called in any order and share nothing between calls.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileOpener
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.util.account.info.AccountInfo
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

class FileListStatistics3 : IStatisticInventory {

    /**
     * The cast to CloudFile throws when the item is null or of another type, so callers must pass
     * a real CloudFile; the same holds for the other forwarding overrides except onDirInfoClick.
     */
    override fun onOpenFileInList(cloudFile: Any?, isSafebox: Boolean,
                                  isSearch: Boolean, isShareToMe: Boolean) {
        statisticOpenFileInList(cloudFile as CloudFile, isSafebox, isSearch, isShareToMe)
    }

    override fun statisticVideoPlayFromList(isSafebox: Boolean, category: Int,
                                            cloudFile: Any?) {
        statisticVideoPlayFromList(isSafebox, category, cloudFile as CloudFile)
    }

    override fun onVideoVisit(isSafebox: Boolean, isSearch: Boolean, category: Int,
                              filePath: String?, isShareToMe: Boolean, cloudFile: Any?) {
        statisticVideoVisit(isSafebox, isSearch, category, filePath, isShareToMe, cloudFile as CloudFile)
    }

    override fun onSharePreviewClick(cloudFile: Any?) {
        logSharePreviewClick(cloudFile as CloudFile)
    }

    override fun onMyResourcePreview(cloudFile: Any?) {
        logMyResourcePreview(cloudFile as CloudFile)
    }

    override fun onDirInfoClick(cloudFile: Any?) {
        // This cast is nullable, so a null item still reaches logDirInfoClick and only skips the
        // share-directory event there.
        logDirInfoClick(cloudFile as CloudFile?)
    }

    override fun onZipFileOpen(cloudFile: Any?, fileType: String?) {
        logZipFileOpen(cloudFile as CloudFile, fileType)
    }

    override fun logApiGetListNetwork() {
        // The event value is the current network type, read through the application instance at
        // the moment of the list fetch.
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC",
                NetworkState.getNetWorkType(BaseApplication.getInstance()))
    }

    override fun logPullRefresh() {
        NetdiskStatisticsLog.logEvent("use_pull_refresh")
    }

    override fun logApiGetAll() {
        NetdiskStatisticsLog.logEvent("apiget_all")
    }

    override fun logMultiSelectedClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("NetDisk_Btn_Mutil_Selected_Click")
    }

    /**
     * Each zip open logs one single-field event and two multi-field events and reports the item
     * through CommonApiCaller.
     */
    fun logZipFileOpen(item: CloudFile, fileType: String?) {
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        // 统计ZIP文件打开次数
        CommonApiCaller.reportZipOpen(item)
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("netdisk_cloud_unzip_open_file_list")
        // Only 7z archives add a fourth event, which carries the account level converted to text.
        if (FileType.is7zFile(fileType)) {
            var accountLevel = AccountInfo.getAccountLevel()
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("cloud_7z_unzip_open_file_list", accountLevel.toString())
        }
    }

    override fun logMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_my_share_directory_click")
    }

    /**
     * With isOnline false and fromWhere 4, a path containing the localized small-plane string
     * yields three events: open_file with the extension, multiple_choice_open_file, and
     * multiple_choice_open_file with "4" and the extension.
     */
    override fun statisticOpenFile(fromWhere: Int, path: String, isOnline: Boolean) {
        // An empty path logs nothing at all, not even the plain open event.
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (path.contains(BaseApplication.mContext.getString(R.string.select_from_small_plane))) {
            val suffix = FileUtils.getExtensionWithoutDot(path)
            // Lowercasing makes PDF and pdf count as the same suffix value.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", suffix.toLowerCase())
        }

        // This plain event is logged for every non-empty path, and its name depends only on
        // isOnline.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isOnline) "open_file" else "multiple_choice_open_file")
        if (fromWhere == 2 || fromWhere == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isOnline) "open_file" else "multiple_choice_open_file",
                    fromWhere.toString(), FileUtils.getExtensionWithoutDot(path).toLowerCase())
        }
    }

    fun logSharePreviewClick(cloudFile: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("filelist_share_preview_click", cloudFile.id.toString())
    }

    fun statisticOpenFileInList(cloudFile: CloudFile,
                                isSafebox: Boolean,
                                isSearch: Boolean,
                                isShareToMe: Boolean) {

        // The branches are checked in order: the search flag wins over safebox, and safebox wins
        // over share-to-me. A single open therefore logs exactly one list event, plus at most one
        // novel event.
        if (isSearch) {
            // In every branch, novel detection uses the file name, and the novel event is logged
            // before the list event.
            if (FileType.isNovel(cloudFile.getFileName())) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isSafebox) {
            if (FileType.isNovel(cloudFile.getFileName())) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isShareToMe) {
            if (FileType.isNovel(cloudFile.getFileName())) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(cloudFile.getFileName())) {
                // Only in the plain file list does the category split novels: category 4 goes to
                // the document-list event and any other category goes to the file-list event.
                if (cloudFile.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }
        // Whatever the flags, every call ends by recording the open of cloudFile.path under the
        // file_list source.
        CloudFileOpener.recordOpen(cloudFile.path, "file_list")
    }

    fun logMyResourcePreview(cloudFile: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(cloudFile)
    }

    override fun logListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click")
    }

    override fun statisticAudioVisit(isSafebox: Boolean, isSearch: Boolean,
                                     withoutAlbum: Boolean, category: Int) {
        // Safebox is checked before search here, the reverse of statisticOpenFileInList, so a
        // safebox search counts as a safebox visit.
        if (isSafebox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_search_list_count")
        } else if (category == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_category_list_count")
            // The all-audios event is added only inside the category 2 branch, never for safebox,
            // search or common lists.
            if (withoutAlbum) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_common_cloudfile_list_count")
        }
    }

    fun statisticVideoPlayFromList(isSafebox: Boolean, category: Int, file: CloudFile) {
        // Three guards must all pass before the single event is logged: a safebox list, a category
        // argument of 0 and a file category of 1; the logged value is always "0".
        if (!isSafebox) {
            return
        }
        if (category != 0) return
        if (file.category != 1) return

        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("play_video_in_file_list", 0.toString())
    }

    fun statisticVideoVisit(isSafebox: Boolean,
                            isSearch: Boolean,
                            category: Int,
                            filePath: String?,
                            isShareToMe: Boolean,
                            file: CloudFile) {
        // The open is recorded before any event and uses the filePath argument rather than
        // file.path.
        CloudFileOpener.recordOpen(filePath, "file_list")
        if (isSafebox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_safebox_list_count")
        } else if (isSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count")
        } else if (category == 1) { // category
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_common_cloudfile_list_count")
        }
        // 统计分享至我这里视频播放次数
        if (isShareToMe) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_share_to_me_directory")
        }

        // These are the same category guards as statisticVideoPlayFromList but without the safebox
        // check.
        if (category != 0) return
        if (file.category != 1) return

        // The value is 1 when CommonApiCaller reports the file as in my resource, and 0 otherwise.
        val inMyResrouce = if (CommonApiCaller.isInMyResrouce(file)) 1 else 0
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("play_video_in_file_list", inMyResrouce.toString())
    }

    override fun onFileItemChosen(viewModel: FileListViewModel, position: Int, cursor: ObjectCursor?, isSafeBox: Boolean) {
        // A null cursor, an out-of-range position or a row that is not a CloudFile ends the call
        // quietly without any event.
        if (cursor == null) return
        try {
            if (!cursor.moveToPosition(position)) return
            val item = cursor.createObject() as? CloudFile ?: return
            if (FileType.isPDF(item.fileName)) {
                // The isSafeBox flag only chooses which PDF event name is logged; non-PDF items
                // log nothing here.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isSafeBox)
                    "search_file_list_choose_pdf"
                else "file_list_choose_pdf")
            }
            // The item tag is looked up by fileId in the view model's current list state; it is
            // null when that state has no value yet.
            reportItemSelect(viewModel, item, position, viewModel.getListState().value?.getItemTag(item.fileId))
        } catch (e: Exception) {
            // Any exception from the cursor, event logging or reporting is caught here and logged,
            // so it does not reach the caller.
            KernelLog.e("BaseNetdiskFragment", e.message, e)
        }
    }

    override fun logSearchButtonClick(isInSearchMode: Boolean) {
        // 统计文件列表中"搜索按钮"点击数
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count", 11.toString())
        // UBC统计
        if (isInSearchMode) {
            // ubcid=2095, page_id=file, event_id=clk, cid=, tp1=sear_in_file, tp2=
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
        } else {
            // ubcid=2164,page_id=file,event_id=clk,cid=file_page,tp1=file_search,tp2=
            UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page", "file_search", "")
        }
    }

    override fun logTitleBarMoreClick() {
        // 统计文件列表中"更多按钮"点击数
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("titlebar_more_click")
        // UBC统计
        // ubcid=2225,page_id=file,event_id=clk,cid=file_list,tp1=more,tp2=
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "")
    }

    override fun logFileChooseClick() {
        // 统计文件列表中进入"多选模式"点击数
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_choose_click")
        // UBC统计
        // ubcid=2225,page_id=file,event_id=clk,cid=file_list,tp1=choose_file,tp2=
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "")
    }

    fun logDirInfoClick(file: CloudFile?) {
        // 统计文件列表中"文件夹信息"点击数
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_dirinfo_click")
        // UBC统计
        // ubcid=2225,page_id=file,event_id=clk,cid=file_list,tp1=folder_info,tp2=
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "")

        // The two events above are logged on every call; only a non-null folder that is my shared
        // or shared-to-me directory adds the detail event.
        if (file != null && (file.isMySharedDirectory ||
                        file.isSharedToMeDirectory)) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("click_share_directory_detail")
        }
    }

    override fun logShowFileListPage() {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("show_file_list_page")
    }

    override fun logAlbumCount() {
        // This updates a named counter rather than logging a single event.
        NetdiskStatisticsLogForMutilFields.getInstance()
                .updateCount("cached_property_album_count", true)
    }

    override fun logSortConfig() {
        // The sort settings are read from the file-list config and mapped to statistic names
        // through NetdiskFileFragment.
        val sortConfig = SortConfig("sort_config_file_list")
        var rule = NetdiskFileFragment.getStatisticRule(sortConfig.getRule())
        var order = NetdiskFileFragment.getStatisticOrder(sortConfig.getOrder())

        if (!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(order)) {
        }
    }

    override fun statisticSourceFromIntent(intent: Intent?) {
        // A missing intent, missing extras, absent key or empty string all give null, so only a
        // non-empty source is reported.
        val source = intent?.extras?.getString("source")?.takeIf { it.isNotEmpty() }
        source?.let {
            // ubcid=5136,page_id=yanfa,event_id=dsp,cid=file,tp1=file_dsp,tp2=it
            // 统计从不同的渠道进入网盘的次数
            UBCStatistics.onEventStatistics("5136", "yanfa", "dsp", "file", "file_dsp", it)
        }
    }

    override fun handleViewModel(viewModel: FileListViewModel?) {
        // A null view model is ignored; otherwise the list display is reported for it.
        viewModel?.let {
            reportListDisplay(it)
        }
    }
}
