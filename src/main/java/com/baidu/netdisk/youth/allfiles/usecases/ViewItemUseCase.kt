/*
 * Handles a tap on an entry of the cloud file list. execute drops taps made while loading, taps
 * repeated too quickly and taps on invalid cursor positions, then viewItem picks a viewer from the
 * file's name, category and path. Images go to an image preview query, and videos first pass a
 * playback check whose observer calls playMediaFile. Archives open an unzip page, audio plays
 * after a play-history flag is stored, and other files either start a rename flow or open a
 * generic preview. playMediaFile builds a content query (uri, projection, selection, sort order)
 * from the list state's extras, and the currentList field set by each viewItem call is what the
 * metadata receiver later plays against.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter
import com.baidu.netdisk.component.filesystem.caller.SecondPwdCaller
import com.baidu.netdisk.component.filesystem.caller.UnzipConstantCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.domain.RealCategoryHelper
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.open.NormalAmount
import com.baidu.netdisk.recent.main.caller.QuotaGuideRouteCaller
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract
import com.baidu.netdisk.sort.converter.FileListSortConverter
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper
import com.baidu.netdisk.ui.cloudfile.VideoPlaybackChecker
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.utils.path.FileUtils2
import com.torsavio.kotlin.extension.Tag
import org.json.JSONObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_extra.ExtraContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext
import java.util.ArrayList

@Tag("ViewItemUseCaseYouth")
class ViewItemUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    private val TAG = "ViewItemUseCase"

    /**
     * Last list state passed to viewItem; read later by FileMetaResultCloudFileReceiver, which
     * skips playback while it is still null.
     */
    private var currentList: FileListState<CloudFile>? = null

    /**
     * Time of the last accepted tap, compared against TimeUtils2.getTime() to debounce.
     */
    private var lastClickTime: Long = 0

    /**
     * Returns true only when viewItem ran; each early false leaves the tap ignored, and only the
     * checks after the debounce have already updated lastClickTime.
     */
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        Log.d(TAG, "realExecute() called with: viewModel = $viewModel, params = $params")
        // 正在获取数据
        if (viewModel.isLoading) {
            return false
        }
        // Debounce: with a tap accepted at 1000 ms, a tap at 1400 ms is rejected (400 < 500) and
        // leaves lastClickTime at 1000, so a tap at 1600 ms is accepted.
        if (TimeUtils2.getTime() - lastClickTime < 500L) {
            return false
        }
        // The timestamp is updated before the cursor checks, so a tap that then fails validation
        // still blocks taps for the next 500 ms.
        lastClickTime = TimeUtils2.getTime()
        val cursorPosition = params["cursor_position"] as? Int ?: return false
        val cursor = viewModel.cursor.value ?: return false
        // A successful moveToPosition also leaves the cursor on the tapped row, which viewItem and
        // getServerPaths read from.
        if (cursor.isClosed || !cursor.moveToPosition(cursorPosition)) {
            return false
        }
        val currentList = viewModel.currentListDirectory.value ?: return false
        viewItem(cursor, currentList, cursorPosition, viewModel)
        // The directory is read again after viewItem; the open report is skipped when either the
        // index or the path is null.
        val currentIndex = viewModel.currentListDirectory.value?.index
        val currentAlbum = viewModel.currentListDirectory.value?.currentDirectory?.path
        if (currentIndex != null && currentAlbum != null) {
            viewModel.statistics.reportFileOpen(currentIndex, currentAlbum, viewModel.isLoading)
        }
        return true
    }

    /**
     * 查看文件的逻辑
     * @param itemCursor 数据集
     * @param currentList 当前列表状态
     * @param posWithoutHeader 文件pos
     * @param viewModel
     */
    fun viewItem(
            itemCursor: ObjectCursor<CloudFile>,
            currentList: FileListState<CloudFile>,
            posWithoutHeader: Int,
            viewModel: FileListViewModel<CloudFile>
    ) {
        Log.d(TAG, "viewItem() called with: itemCursor = $itemCursor, currentList = $currentList, posWithoutHeader = $posWithoutHeader, viewModel = $viewModel")

        // Stored so that the rename flow's metadata receiver, which answers later, can play
        // against this list.
        this.currentList = currentList
        // Builds the object from the row the cursor currently sits on.
        val cloudFile = itemCursor.createObject()
        val fileName = cloudFile.fileName
        val serverPath = cloudFile.path
        val path = CloudFileHelper.getFilePreferPath(serverPath, fileName)
        val category = cloudFile.category
        val realCategory = cloudFile.realCategory
        // The keyboard is hidden before any viewer is opened.
        hideSoftKeyboard(viewModel.activity)
        if (currentList.currentDirectory.isSharedToMeDirectory() || currentList.currentDirectory.isMySharedDirectory()) {
            // 统计共享目录中的文件点击
            viewModel.statistics.reportSharedFileClick(cloudFile)
        }
        when {
            // Order matters: image names are tested first, so an image never reaches the video
            // branch even with category 1.
            FileType.isImage(fileName) -> {
                viewImage(currentList, posWithoutHeader, viewModel.activity)
            }
            // && binds tighter than ||, so this reads as (category 1 and preview not forbidden) or
            // a video file name.
            category == 1 && !FileType.isForbidPreview(fileName) || FileType.isVideo(fileName) -> {
                val playChecker = VideoPlaybackChecker(getContext())
                // Playback starts only when the checker's LiveData emits true; the observer is
                // bound to the view model's lifecycle owner.
                playChecker.checkCanPlay(viewModel.lifecycleOwner, path).observe(viewModel.lifecycleOwner, PlayCheckObserver(currentList, cloudFile, serverPath, path, this, itemCursor, viewModel, posWithoutHeader))
            }
            FileType.isZipOrRarFile(serverPath) -> {
                unzipFile(cloudFile, serverPath, cloudFile, viewModel)
            }
            // 保险箱或共享给我的目录中打开音频，不计入播放历史
            FileType.isCanPlayMusic(serverPath) -> {
                // Safe box and shared-to-me lists store false for the play-history flag, all other
                // lists store true; the value is committed before playMediaFile is called with
                // mediaType 1.
                if (currentList.isSafeBox || currentList.currentDirectory.isSharedToMeDirectory()) {
                    AppConfig4.getInstance()
                            .putBoolean(AudioApiCaller.getAudioPlayerCanAsPlayHistory(), false)
                    AppConfig4.getInstance().commit()
                } else {
                    AppConfig4.getInstance()
                            .putBoolean(AudioApiCaller.getAudioPlayerCanAsPlayHistory(), true)
                    AppConfig4.getInstance().commit()
                }
                playMediaFile(currentList, 1, cloudFile, serverPath, path, viewModel)
            }
            else -> {
                // Files whose real category is video but whose name matched no branch above go
                // through a rename; FileMetaResultCloudFileReceiver then fetches the metadata and
                // plays the result if the check passes.
                if (!TextUtils.isEmpty(realCategory) && RealCategoryHelper.isVideoCategory(realCategory)) {
                    val handler = ErrorResultHandler(viewModel.activity)
                    SelectionFunction(viewModel.activity, category)
                            .renameWithReceivers(cloudFile, VideoRenameResultReceiver(viewModel, Handler(), handler),
                                    FileMetaResultCloudFileReceiver(viewModel, Handler()))
                } else {
                    viewModel.statistics.reportOpenFile(cloudFile, currentList.isSearch, currentList.isSafeBox, currentList.isShareFolder)
                    // Passes the server paths that getServerPaths collects from the tapped row
                    // onward, filtered to the same category.
                    PreviewRouter.openIntentActivity(cloudFile, viewModel.activity,
                            false, getServerPaths(itemCursor, category), -1)
                }
                // The PSD and DWG show times are stored no matter which of the two open paths
                // above ran.
                if (FileType.isPsdFile(fileName)) {
                    AppConfig4.getInstance()
                            .putLong("psd_file_show_time", System.currentTimeMillis())
                }
                if (FileType.isDwgFile(fileName)) {
                    AppConfig4.getInstance()
                            .putLong("dwg_file_show_time", System.currentTimeMillis())
                }
            }
        }

        // Runs after every branch, including the asynchronous ones whose playback has not happened
        // yet.
        if (CommonApiCaller.isInMyResrouce(cloudFile)) {
            viewModel.statistics.reportMyResourceFileClick(cloudFile)
        }
    }

    /**
     * 预览图片
     * @param currentList 文件列表
     * @param posWithoutHeader 预览的文件在列表中的索引
     * @param activity
     */
    private fun viewImage(currentList: FileListState<CloudFile>, posWithoutHeader: Int, activity: Activity) {
        Log.d(TAG, "viewImage() called with: currentList = $currentList, posWithoutHeader = $posWithoutHeader, activity = $activity")
        // Ordinary search (searchType 0) is treated like the safe box and uses its columns.
        val isSafeBox = (currentList.isSearch && (currentList.searchType == 0)) || (currentList.isSafeBox)
        var projection: Array<String>? = if (currentList.isShareFolder) CloudFileContract.ShareQuery.PROJECTION else CloudFileContract.Query.PROJECTION
        if (isSafeBox) {
            projection = SafeBoxContract.FileColumns.columns
        }
        var orderBy: String? = FileListSortConverter(currentList.sortRule).getOrderBy()
        // Non-search lists pass an empty selection; search lists pass null and take projection and
        // order from the extras helpers.
        var selection: String? = ""
        if (currentList.isSearch) {
            projection = getProjection(currentList)
            orderBy = getSortOrder(currentList)
            selection = null
        }
        val imagePreviewCallback = ViewImageCallback(currentList, projection, selection, orderBy, this, activity, posWithoutHeader)
        // ViewImageCallback receives the query pieces and the tapped position, and
        // ImagePreviewContext drives the preview through it.
        ImagePreviewContext.getFileImage(imagePreviewCallback)
        QuotaGuideRouteCaller.checkQuotaStatus("pic")
    }

    /**
     * 播放音频、视频文件
     * @param currentList 文件列表
     * @param mediaType 类型 1为音频，其他为视频
     * @param file 当前播放的文件
     * @param serverPath 文件具体地址
     * @param path 文件优先路径
     */
    fun playMediaFile(currentList: FileListState<CloudFile>, mediaType: Int, file: CloudFile, serverPath: String?, path: String?, viewModel: FileListViewModel<CloudFile>) {
        Log.d(TAG, "playMediaFile() called with: currentList = $currentList, mediaType = $mediaType, file = $file, serverPath = $serverPath, path = $path, viewModel = $viewModel")

        // Each query piece starts from the list's extras; a default is filled in only when the
        // projection is missing.
        var uri: Uri? = getExtraUri(currentList)
        var projection: Array<String>? = currentList.extras.getStringArray("com.baidu.netdisk.EXTRA_PROJECTION")
        var selection: String? = currentList.extras.getString("com.baidu.netdisk.EXTRA_SELECTION")
        var selectionArgs: Array<String>? = currentList.extras.getStringArray("com.baidu.netdisk.EXTRA_SELECTION_ARGS")
        if (projection == null) {
            projection = if (currentList.isShareFolder) CloudFileContract.ShareQuery.PROJECTION else CloudFileContract.Query.PROJECTION
            if ((currentList.isSearch && (currentList.searchType == 0)) || (currentList.isSafeBox)) {
                projection = SafeBoxContract.FileColumns.columns
            }
        }
        // Cloud search (searchType 1) without a successful diff state swaps the uri for the cloud
        // search audio or video uri, keyed by the account's bduss.
        if (currentList.isSearch && currentList.searchType == 1 && !CloudFileDiffState.isSuccessful()) {
            uri = if (mediaType == 1) {
                CloudFileContract.CloudSearchContract.getAudioUri(AccountUtils.getInstance().bduss)
            } else {
                CloudFileContract.CloudSearchContract.getVideoUri(AccountUtils.getInstance().bduss)
            }
        }
        var sortOrder: String? = FileListSortConverter(currentList.sortRule).getOrderBy()
        // Search lists overwrite the projection with the extras value again, which may be null,
        // and drop the selection and its arguments.
        if (currentList.isSearch) {
            projection = getProjection(currentList)
            sortOrder = getSortOrder(currentList)
            selection = null
            selectionArgs = null
        }
        val fileTypeSuffix = if (mediaType == 1) {
            FileType.MUSIC_SUFFIX
        } else {
            FileType.VIDEO_SUFFIX
        }
        // Limits results to server_path values ending in the chosen media type's suffixes.
        val sb = StringBuilder().append(FileType.getFileSelection("server_path", fileTypeSuffix))
        // Example: selection "a=1" gives "(a=1) AND (<suffix filter>)"; an empty or null selection
        // gives the suffix filter alone.
        val finalSelection: String = if (TextUtils.isEmpty(selection)) {
            sb.toString()
        } else {
            "($selection) AND ($sb)"
        }
        // Audio goes to AudioPlayApiCaller with the file and its path; video goes to ExtraContext
        // with the activity and serverPath only.
        if (mediaType == 1) {
            viewModel.statistics.reportAudioVisit(currentList.isSafeBox, currentList.isSearch, currentList.isCategoryList, mediaType)
            AudioPlayApiCaller.playAudioFile(
                    AudioPlayApiCaller.getAudioType(), uri, projection, finalSelection,
                    selectionArgs, sortOrder, file, serverPath
            )
        } else {
            ExtraContext.extraPlayVideoFileWithContext(viewModel.activity, uri, projection, finalSelection,
                    selectionArgs, sortOrder, serverPath)
        }
        // Reported for both media types, after playback has been requested.
        viewModel.statistics.reportPlayVideo(currentList.isSafeBox, mediaType, file)
    }

    /**
     * Observer for the playback check of a tapped video; keeps the list state and file captured at
     * tap time.
     */
    private class PlayCheckObserver(private val thisRun: FileListState<CloudFile>,
                                    private val cloudFile: CloudFile,
                                    private val serverPath: String?,
                                    private val path: String?,
                                    private val viewItemUseCase: ViewItemUseCase,
                                    private val cursor: ObjectCursor<CloudFile>,
                                    private val viewModel: FileListViewModel<CloudFile>,
                                    private val posWithoutHeader: Int) : Observer<Boolean> {

        /**
         * A false result does nothing; true plays the file as video (mediaType 0).
         */
        override fun onChanged(canPlay: Boolean) {
            if (canPlay) {
                viewItemUseCase.playMediaFile(thisRun, 0, cloudFile, serverPath, path, viewModel)
            }
        }
    }

    /**
     * 打开压缩文件的解压预览页面
     *
     * @param file 压缩文件
     * @param serverPath 文件具体地址
     * @param cloudFile 云端文件
     */
    private fun unzipFile(file: CloudFile, serverPath: String, cloudFile: CloudFile, viewModel: FileListViewModel<CloudFile>) {
        // viewItem passes the same CloudFile as both file and cloudFile; the built intent is
        // started at once, and the unzip is reported after that.
        val safebox = OpenFileSystemHelper().openUnzipShowDialogActivityForList(viewModel.activity,
                UnzipConstantCaller.getUnzipListType(),
                serverPath,
                FileUtils2.PATH_CONNECTOR,
                file.size,
                "netdisk",
                null,
                0L,
                0L,
                null,
                file.serverMD5,
                cloudFile)
        viewModel.activity.startActivity(safebox)
        viewModel.statistics.reportUnzip(file, serverPath)
    }

    /**
     * Gives the same value that non-search lists get from FileListSortConverter; search paths call
     * it after computing that default.
     */
    private fun getSortOrder(currentList: FileListState<CloudFile>): String {
        return FileListSortConverter(currentList.sortRule).getOrderBy()
    }

    /**
     * Returns null when the extras hold no projection, and callers pass that null on.
     */
    private fun getProjection(currentList: FileListState<CloudFile>): Array<String>? {
        return currentList.extras.getStringArray("com.baidu.netdisk.EXTRA_PROJECTION")
    }

    /** The image callback's name for the list's uri. */
    internal fun getListUri(currentList: FileListState<CloudFile>) = getExtraUri(currentList)

    /**
     * Null when no uri was put in the extras.
     */
    private fun getExtraUri(currentList: FileListState<CloudFile>): Uri? {
        return currentList.extras.getParcelable<Uri>("com.baidu.netdisk.EXTRA_URI")
    }

    /**
     * 获取到服务器文件地址
     * @param cursor
     * @param fileCategory
     */
    private fun getServerPaths(cursor: ObjectCursor<CloudFile>, fileCategory: Int): java.util.ArrayList<String> {
        // Collects server paths starting from the cursor's current row rather than the start of
        // the list, and leaves the cursor moved past them.
        Log.d(TAG, "getServerPaths() called with: cursor = $cursor, category = $fileCategory")
        val maxLength = NormalAmount().getValue()
        var items = ArrayList<String>()
        var i = 0
        do {
            // Category 0 disables the filter; a missing file_category column counts as category 0,
            // so with a nonzero fileCategory every row is skipped.
            if (fileCategory != 0) {
                val categoryInteger = cursor.getColumnIndex("file_category")
                val astype = if (categoryInteger == -1) 0 else cursor.getInt(categoryInteger)
                if (fileCategory != astype) {
                    // continue in a do-while jumps to moveToNext, so filtered rows are skipped
                    // without being counted.
                    continue
                }
            }
            // i counts only matching rows: with maxLength 3, rows are added at i 0, 1 and 2, and
            // the fourth match returns those three paths.
            if (i++ >= maxLength) {
                return items
            }
            items.add(cursor.getString(cursor.getColumnIndex("server_path")))
        } while (cursor.moveToNext())
        return items
    }

    /**
     * 隐藏软键盘
     * @param activity
     */
    private fun hideSoftKeyboard(activity: Activity) {
        Log.d(TAG, "hideSoftKeyboard() called with: activity = $activity")
        // A missing service skips hiding; a missing window passes a null token.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null) {
            val windowToken = activity.window?.decorView?.windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun getListType(currentList: FileListState<CloudFile>): String {
        return when {
            currentList.isSafeBox -> "safe_box"
            currentList.isShareFolder -> "share_folder"
            else -> "file_list"
        }
    }

    /**
     * Application context from BaseApplication, used here to build the playback checker.
     */
    private fun getContext(): Context = BaseApplication.mContext

    /**
     * 云端影音结果接受者
     */
    inner class FileMetaResultCloudFileReceiver(reference: FileListViewModel<CloudFile>, handler: Handler) : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, handler, null) {

        /**
         * As an inner class it reads the outer currentList field and calls playMediaFile; only the
         * first entry of the metadata info is handled, and an empty list does nothing.
         */
        override fun onSuccess(reference: FileListViewModel<CloudFile>, resultData: Bundle?) {
            Log.d(TAG, "onSuccess() called with: reference = $reference, resultData = $resultData")

            super.onSuccess(reference, resultData)
            // The response is read from the "com.torsavio.RESULT" key; a missing bundle, key or type
            // yields no action.
            val getMetaResponse = resultData?.getParcelable<Parcelable>("com.torsavio.RESULT") as? GetMetaResponse
            if (getMetaResponse != null) {
                val info = getMetaResponse.info
                if (info.isNotEmpty()) {
                    val cloudFile = getMetaResponse.info[0]
                    val context = BaseApplication.mContext
                    val fileName = cloudFile.fileName
                    val serverPath = cloudFile.path
                    val path = CloudFileHelper.getFilePreferPath(serverPath, fileName)
                    VideoPlaybackChecker(context)
                            .checkCanPlay(reference.lifecycleOwner, path)
                            .observe(reference.lifecycleOwner, Observer {
                                // Plays against the list state from the latest viewItem call,
                                // which may differ from the one that started the rename if another
                                // item was opened since.
                                if (it as Boolean) {
                                    val currentList = currentList
                                    if (currentList != null) {
                                        playMediaFile(currentList, 0, cloudFile, serverPath, path, reference)
                                    }
                                }
                            })
                    // A statistics event carrying the file name is sent once metadata arrives,
                    // whatever the playback check later returns.
                    val extParams = JSONObject()
                    extParams.put("upld_title", fileName)
                    UBCStatistics.onEventStatistics("3994",
                            "netdisk",
                            "clk",
                            "suffix_page",
                            "suffix_changed",
                            null,
                            extParams)
                }
            }
        }

        /**
         * Failure handling is delegated to the second-password handler with the error code, and
         * its boolean is returned unchanged.
         */
        override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, mars_error: Int, resultData: Bundle): Boolean {
            return SecondPwdCaller.handleSecondPwdErrorHandlerError(reference.activity, mars_error)
        }
    }

}
