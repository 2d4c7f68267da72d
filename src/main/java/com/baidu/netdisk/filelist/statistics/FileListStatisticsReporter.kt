/*
 * Turns user actions in the cloud file list into analytics events. Each override of
 * IStatisticInventory<CloudFile> maps its arguments to one or more event keys and sends them
 * through NetdiskStatisticsLog, the NetdiskStatisticsLogForMutilFields singleton or UBCStatistics;
 * some methods also call CloudFileOpener or CommonApiCaller. The class keeps no fields, so its
 * calls share no state and need no set order. In the open, audio and video methods, the order of
 * the if/else branches decides which single context event a file counts toward: search or safe box
 * is checked first, and the plain list comes last.
 */
package com.baidu.netdisk.filelist.statistics

import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.helper.CloudFileOpener
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.data.account.info.AccountInfo
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.sort.config.SortConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment
import com.baidu.netdisk.utils.path.FileUtils
import java.util.Locale

class FileListStatisticsReporter : IStatisticInventory<CloudFile> {
    /**
     * Only a non-null view model leads to reportListDisplay; a null one reports nothing.
     */
    override fun bindViewModel(viewModel: FileListViewModel?) {
        viewModel?.let {
            reportListDisplay(viewModel)
        }
    }
    override fun reportApiGetListNetwork() {
        // The network type of the application context goes out as the value of one paired event.
        val type = NetworkState.getNetWorkType(BaseApplication.getAppContext())
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC", type)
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
    override fun reportMyShareDirectoryClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_my_share_directory_click")
    }
    override fun reportOpenFileWithType(fileCategory: Int, path: String, isPreview: Boolean ) {
        // An empty path returns before any event is logged.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val smallPlaneString = BaseApplication.mContext.getString(R.string.select_from_small_plane)
        // A path containing this localized resource string gets an extra open_file event with the
        // extension lowercased in the default locale; for example, "x/Movie.MP4" logs
        // ("open_file", "mp4").
        if (path.contains(smallPlaneString)) {
            val extension = FileUtils.getExtensionWithoutDot(path).lowercase(Locale.getDefault())
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", extension)
        }
        // This generic event is logged for every non-empty path, so a previewed small-plane path
        // logs open_file twice, with different fields.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isPreview) "open_file" else "multiple_choice_open_file")
        // Categories 2 and 4 add the category and extension; for example, category 4, "a/B.PDF"
        // and isPreview = false log ("multiple_choice_open_file", "4", "pdf").
        if (fileCategory == 2 || fileCategory == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(if (isPreview) "open_file" else "multiple_choice_open_file", fileCategory.toString(), FileUtils.getExtensionWithoutDot(path).lowercase(Locale.getDefault()))
        }
    }
    override fun reportSharePreviewClick(cloudFile: CloudFile) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_share_preview_click", cloudFile.id.toString())
    }
    override fun reportOpenZipFile(item: CloudFile, filename: String?) {
        // 文件列表直接打开zip格式的压缩文件
        NetdiskStatisticsLog.logEvent("preview_zip_files")
        CommonApiCaller.reportZipOpen(item)
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list")
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list")
        // Only 7z archives add the account level as a field; other archives get only the three
        // events above.
        if (FileType.is7zFile(filename)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list",
                AccountInfo.getAccountLevel().toString())
        }
    }
    /**
     * The flags are checked in order: search, then safe box, then share-to-me, then the plain
     * list. A search result inside the safe box therefore counts only as a search open.
     */
    override fun reportOpenFile(cloudFile: CloudFile, isSearch: Boolean, isUnderSafeBox: Boolean, isShareToMeDirectory: Boolean) {
        if (isSearch) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("search_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_search_result_list")
        } else if (isUnderSafeBox) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("safebox_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_safe_box")
        } else if (isShareToMeDirectory) {
            if (FileType.isNovel(cloudFile.fileName)) {
                NetdiskStatisticsLog.logEvent("share_list_open_novel")
            }
            NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory")
        } else {
            if (FileType.isNovel(cloudFile.fileName)) {
                // Only in the plain list does category 4 send the novel event to the document key
                // instead of the file-list key.
                if (cloudFile.category == 4) {
                    NetdiskStatisticsLog.logEvent("document_list_open_novel")
                } else {
                    NetdiskStatisticsLog.logEvent("file_list_open_novel")
                }
            }
            NetdiskStatisticsLog.logEvent("open_file_in_file_list")
        }
        // This runs after every branch and passes the file's path.
        CloudFileOpener.reportFileOpen(cloudFile.path, "file_list")
    }
    override fun reportMyResourcePreviewClick(cloudFile: CloudFile) {
        CommonApiCaller.statisticMyResourcePreview(cloudFile)
    }
    override fun reportListMultipleClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click")
    }
    /**
     * The branches are checked in order: safe box, then search, then category 2, then the common
     * list. isFromCategory matters only in the category 2 branch.
     */
    override fun reportAudioVisit(fromSafeBox: Boolean, fromSearch: Boolean, isFromCategory: Boolean, category: Int) {
        if (fromSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_safebox_list_count")
        } else if (fromSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_search_list_count")
        } else if (category == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_category_list_count")
            if (isFromCategory) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios")
            }
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_common_cloudfile_list_count")
        }
    }
    /**
     * Calls that are not from search log nothing.
     */
    override fun reportPlayVideo(isSearch: Boolean, category: Int, file: CloudFile ) {
        if (!isSearch) {
            return
        }
        // Only category 0 with a file of category 1 qualifies, and the field is always "0" here.
        if (category == 0 && file.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", 0.toString())
        }
    }
    override fun reportVisitVideo(fromSafeBox: Boolean, fromSearch: Boolean, category: Int, fileType: String?, isFromCategory: Boolean, file: CloudFile ) {
        // This receives fileType, not the file path, and runs before any branch.
        CloudFileOpener.reportFileOpen(fileType, "file_list")
        if (fromSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_safebox_list_count")
        } else if (fromSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count")
        } else if (category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_category_list_count")
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_common_cloudfile_list_count")
        }
        // This check is separate from the chain above, so this event can join any of the four
        // visit events.
        if (isFromCategory) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_share_to_me_directory")
        }
        // The same condition as reportPlayVideo, but here it is not limited to search, and the
        // field reflects my-resource membership.
        if (category == 0 && file.category == 1) {
            // 1 when the file belongs to "my resources", otherwise 0
            val inMyResource = if (CommonApiCaller.isInMyResrouce(file)) 1 else 0
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", inMyResource.toString())
        }
    }
    override fun handleItemClick(
        viewModel: FileListViewModel,
        position: Int,
        objectCursor: ObjectCursor?,
        isSearch: Boolean
    ) {
        objectCursor?.let { cursor ->
            try {
                // A position the cursor cannot reach returns silently, with no event.
                if (!cursor.moveToPosition(position)) {
                    return
                }
                // Rows that do not build a CloudFile are ignored.
                val cloudFile = cursor.createObject() as? CloudFile ?: return
                // PDF files add a choose event whose key depends on whether the list is a search
                // result.
                if (FileType.isPDF(cloudFile.fileName)) {
                    val key = if (isSearch) {
                        "search_file_list_choose_pdf"
                    } else {
                        "file_list_choose_pdf"
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(key)
                }
                // The tag is looked up by file id in the current list state; if that state has no
                // value, null is passed.
                reportItemSelect(viewModel , cloudFile, position, viewModel.getFileListState().value?.getTagByFileId(cloudFile.getFileId()))
            } catch (e: Exception) {
                // Any exception from the cursor or from reporting is logged with this tag and
                // swallowed, so a click never fails because of statistics.
                Logger.e("BaseNetdiskFragment", e.message, e)
            }
        }
    }
    override fun reportSearchButtonClick(isFileFragment: Boolean) {
        // The fixed field "11" is sent on every search click.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count", 11.toString())
        if (isFileFragment) {
            // UBC event id 2095 is used inside the file fragment, and 2164 everywhere else.
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
        } else {
            UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page", "file_search", "")
        }
    }
    override fun reportTitleBarMoreClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("titlebar_more_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "")
    }
    override fun reportFileChooseClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_choose_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "")
    }
    override fun reportDirInfoDetailClick( parent: CloudFile?) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_dirinfo_click")
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "")
        // The extra share-directory event needs a non-null parent that is either my shared
        // directory or shared to me.
        if (parent != null && (parent.isMySharedDirectory() || parent.isSharedToMeDirectory())) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_share_directory_detail")
        }
    }
    override fun reportFileListPageShown() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_file_list_page")
    }
    override fun reportAlbumCount() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true)
    }
    override fun reportSortConfig() {
        val config = SortConfig("sort_config_file_list")
        val sortRule = NetdiskFileFragment.getStatisticRule(config.getSortRule())
        val sortOrder = NetdiskFileFragment.getStatisticOrder(config.getSortOrder())
        if (!TextUtils.isEmpty(sortRule)) {
            TextUtils.isEmpty(sortOrder)
        }
    }
    override fun reportSourceFromIntent(intent: Intent?) {
        // A null intent, missing extras, a missing "source" string or an empty one logs nothing.
        intent?.extras?.getString("source")?.let { source ->
            if (source.isNotEmpty()) {
                // The source string is passed as the last field of UBC event 5136.
                UBCStatistics.onEventStatistics("5136", "yanfa", "dsp", "file", "file_dsp", source)
            }
        }
    }
}
