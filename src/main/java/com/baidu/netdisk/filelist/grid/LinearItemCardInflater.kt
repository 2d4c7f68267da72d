package com.baidu.netdisk.filelist.grid

import android.database.Cursor
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.ui.widget.CheckableItemLayout
import com.baidu.netdisk.ui.widget.RoundTagSpan
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.SpanUtils
import com.baidu.netdisk.wpfile.isWpDocument
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.bralatec.themeskin.loader.ThemeSkinLoader
import com.bralatec.themeskin.util.SkinResourcesUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 列表列表模式卡片布局填充类
 */
@Tag("LinearItemCardInflater")
open class LinearItemCardInflater : IItemCardInflater<CloudFile, LinearViewHolder> {

    private var showFullFilename = AppConfig.getInstance().getBoolean("setting_full_filename", true)

    /**
     * The pattern contains two spaces between date and time, and it uses the device's default
     * locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    private val syncDirName = BaseApplication.mContext.resources.getString(R.string.work_space_sync_dir_name)

    override fun getViewType(position: Int): Int {
        // The layout is chosen from the setting read at construction time or at the last
        // onDirectoryChanged call; getItemHeight must agree with it (62dp broad, 56dp normal).
        return if (showFullFilename) R.layout.item_broad_filelist else R.layout.item_filelist
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinearViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun bindViewHolder(adapter: FileListAdapter<CloudFile>, holder: LinearViewHolder,
                              cardData: CloudFile, cursor: ObjectCursor<CloudFile>) {
        applyItemStyle(holder.checkableLayout)
        // item 右侧 checkbox 区域
        bindSelectionMode(adapter, holder, cursor)
        // 以下为 item 左侧 UI 和右侧信息文本
        holder.actionButton.tag = cursor.position
        val fileStatus = cardData.mFileStatus
        val isDir = CloudFileContract.isDirectory(cardData.isDir)
        val fileName = cursor.getString(cursor.getColumnIndex("file_name"))

        bindInfoText(holder, fileStatus, isDir, fileName, adapter, cursor, cardData)
        val serverPath = cursor.getString(cursor.getColumnIndex("server_path"))
        val fileMd5Index = cursor.getColumnIndex("file_md5")
        // Cursors without the md5 column pass an empty md5 to the thumbnail request.
        val fileMd5 = if (fileMd5Index > -1) cursor.getString(fileMd5Index) else ""
        val preferPath = CloudFileHelper.getFilePreferPath(serverPath, fileName)
        val name = getName(preferPath, fileName).removeSpecialSuffix()

        val propertyIndex = cursor.getColumnIndex("file_property")
        // A missing file_property column means no property flags are set (0).
        val fileProperty = if (propertyIndex > -1) CloudFileContract.toCategoryCode(cursor.getInt(propertyIndex)) else 0

        val isMySharedRootDirIndex = cursor.getColumnIndex("is_my_shared_root_directory")
        var isMySharedDir = false
        if (isMySharedRootDirIndex >= 0) {
            val isMySharedRootDir = cursor.getInt(isMySharedRootDirIndex)
            if (isMySharedRootDir == 1) {
                isMySharedDir = true
            }
        }

        // 是否系统收藏：企业版不支持
        val COLUMN_FILE_IS_COLLECTION_INDEX = cursor.getColumnIndex("file_is_collection")
        val isCollectionFile = COLUMN_FILE_IS_COLLECTION_INDEX >= 0
                && cursor.getInt(COLUMN_FILE_IS_COLLECTION_INDEX) == 1
        val state = adapter.directory
        val currentFile: CloudFile? = state?.model
        // When the current folder itself is a shared directory of the user, every child gets the
        // shared-folder background icon, not only rows flagged as the shared root.
        val isCurrentMySharedDir = currentFile != null && currentFile.isMySharedDirectory
        val bgIcon = getTsBgIcon(fileName, isDir, preferPath, fileProperty,
                isCurrentMySharedDir || isMySharedDir)
        // The thumbnail is loaded before the name text is bound, because the name path relies on
        // preferPath and bgIcon, which were computed first.
        loadThumbnail(holder, isDir, fileName, preferPath, fileMd5, bgIcon)
        bindNameText(isCollectionFile, holder, name, adapter, preferPath)
        // 分享标识
        updateSharedBadge(holder, isDir, preferPath, adapter)
        updateDownloadState(holder, cardData)
        bindClickListeners(holder, adapter, cursor, cardData)
        bindExtraInfo(adapter, holder, cardData, cursor)
        showFormatHint(fileName, adapter, holder, cursor)
    }

    private fun updateDownloadState(holder: LinearViewHolder, file: CloudFile) {
        when {
            TransferContract.Tasks.isActiveState(file.fileDownloadState) -> {
                holder.downloadSuccessLayout.visibility = View.GONE
                holder.downloadingLayout.visibility = View.VISIBLE
            }
            file.isLocalDelete -> {
                holder.downloadSuccessLayout.visibility = View.GONE
                holder.downloadingLayout.visibility = View.GONE
            }
            // The literal state 110 is the only state, apart from downloading, that shows the
            // download icon; local deletion takes priority over it.
            file.fileDownloadState == 110 -> {
                holder.downloadSuccessLayout.visibility = View.VISIBLE
                holder.downloadingLayout.visibility = View.GONE
            }
            else -> {
                holder.downloadSuccessLayout.visibility = View.GONE
                holder.downloadingLayout.visibility = View.GONE
            }
        }
    }

    private fun updateSharedBadge(holder: LinearViewHolder, isDir: Boolean,
                                  preferPath: String?, adapter: FileListAdapter<CloudFile>) {
        val shareFiles = adapter.sharedBadgeNames
        // Only directories whose prefer path appears in the adapter's shared-badge names get the
        // badge; a null set hides it.
        if (isDir && shareFiles !=null && shareFiles.contains(preferPath)) {
            holder.shareView.visibility = View.VISIBLE
        }else{
            holder.shareView.visibility = View.GONE
        }
    }

    private fun bindNameText(isCollectionFile: Boolean,
                             holder: LinearViewHolder,
                             name: String?,
                             adapter: FileListAdapter<CloudFile>,
                             preferPath: String?
    ) {
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            holder.titleView.text = name
        } else {
            // 同步目录识别
            var isWorkSpaceSync = false
            val builder = SpannableStringBuilder(name)
            // The sync tag is skipped while key_form_computer_click is set.
            if (!AppConfig.getInstance().getBoolean("key_form_computer_click", false)) {
                val state = adapter.directory
                val path = state?.model?.path
                if (isSyncDirectory(path, name, preferPath)) {
                    isWorkSpaceSync = true
                    val drawableBuilder = RoundTagSpan(SizeUtils.dp2px(10f).toFloat(),
                            SkinResourcesUtils.getColor(R.color.time_line_photo_background),
                            SizeUtils.dp2px(6f),
                            0,
                            SizeUtils.dp2px(8f).toFloat(),
                            SizeUtils.dp2px(6f))
                    drawableBuilder.textColor = SkinResourcesUtils.getColor(R.color.ui_color_gc36)
                    val title = BaseApplication.mContext.resources.getString(R.string.work_space_sync_tag_title)
                    builder.append(title)
                    // The span covers only the appended title, from length - title.length up to
                    // length, so the file name itself keeps its plain style.
                    builder.setSpan(drawableBuilder, builder.length - title.length, builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (isCollectionFile && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
                var spacing = 0
                // The extra 6dp gap before the collect icon is added only when no sync tag
                // precedes it, since that tag already has its own right padding.
                if (!isWorkSpaceSync) {
                    spacing = SizeUtils.dp2px(6f)
                }
                appendCollectIcon(builder, spacing)
            }
            holder.titleView.text = builder
        }
    }

    private fun isSyncDirectory(path: String?, name: String?, prewViewPath: String?): Boolean {
        // A folder counts as the sync directory only at the root ("/"), when its name and its
        // prefer path both match the configured name; the same name in a subfolder does not
        // qualify.
        return path == "/" && name == syncDirName && prewViewPath == "/$syncDirName"
    }

    private fun loadThumbnail(holder: LinearViewHolder, isDir: Boolean, fileName: String?,
                              serverPath: String?, fileMd5: String?, bgIcon: Int) {
        d("setImageThumbnailView name = $fileName")
        // Directories always get the placeholder, even when their names end like image or video
        // files.
        if (FileType.isImageOrVideo(fileName) && !isDir) {
            ImageLoader.getInstance().displayImage(ImageLoadRequest(serverPath, fileMd5), bgIcon,
                    0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, holder.thumbView,
                    null)
        } else {
            ImageLoader.getInstance().loadResource(bgIcon, holder.thumbView)
        }
    }

    private fun bindClickListeners(holder: LinearViewHolder,
                                   adapter: FileListAdapter<CloudFile>,
                                   cursor: ObjectCursor<CloudFile>,
                                   cardData: CloudFile) {
        // The position is captured now because the cursor moves on to other rows after binding;
        // the listeners must report the row they were bound to.
        val position = cursor.position
        holder.itemView.setOnClickListener { v ->
            adapter.onItemClickListener?.invoke(v.id, position, cardData, cardData.isDirectory)
        }
        holder.itemView.setOnLongClickListener { v ->
            adapter.onItemLongClickListener?.invoke(v.id, position, cardData)
            // Returning true consumes the long press, so it does not also fire a click.
            true
        }
        holder.actionButton.setOnClickListener { v ->
            adapter.onItemSelectedListener?.invoke(v.id, position, cardData)
        }
    }

    private fun bindInfoText(holder: LinearViewHolder,
                             fileStatus: Int, isDir: Boolean, fileName: String,
                             adapter: FileListAdapter<CloudFile>,
                             cursor: ObjectCursor<CloudFile>,
                             cardData: CloudFile) {
        // Files being deleted get a distinct background and an "is deleting" label in place of
        // size and time; the else branch restores the normal background, which recycled holders
        // need.
        if (CloudFileProviderHelper.isFilePropertyOne(fileStatus)) {
            holder.checkableLayout.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.list_item_white_delete_background))
            holder.sizeView.text = ""
            holder.mtimeView.setText(R.string.is_deleting)
        } else {
            resetItemBackground(holder)
            holder.sizeView.visibility = View.VISIBLE
            holder.sizeView.text = getDescription(cardData, isDir, cursor)
            bindModifiedTime(holder, cursor)
        }
    }

    protected open fun getDescription(cardData: CloudFile,isDir: Boolean,cursor: Cursor): String {
        // Directories show the owner remark, WP documents show nothing, and all other files show
        // their formatted size.
        return if (isDir) {
            getOwnerRemark(cursor, cardData)
        } else if (cardData.fileName.isWpDocument()) {
            ""
        } else {
            FileSizeUtils.formatSize(cardData.size)
        }
    }

    private fun bindExtraInfo(adapter: FileListAdapter<CloudFile>,
                              holder: LinearViewHolder,
                              cardData: CloudFile,
                              cursor: ObjectCursor<CloudFile>) {
        val sectionProvider = adapter.getDirectoryCallback()
        // Without a section provider, the section header is always hidden.
        if (sectionProvider == null) {
            holder.todayLayout.visibility = View.GONE
            return
        }
        val shouldShow = sectionProvider.isGroupStart(cursor.position, cardData, cursor)
        if (shouldShow) {
            holder.todayLayout.visibility = View.VISIBLE
            holder.todayView.text = sectionProvider.getGroupLabel(cardData)
        } else {
            holder.todayLayout.visibility = View.GONE
        }
    }

    private fun bindSelectionMode(adapter: FileListAdapter<CloudFile>,
                                  holder: LinearViewHolder,
                                  cursor: ObjectCursor<CloudFile>) {
        val mode = adapter.selectMode
        val choiceMode: Int
        when (mode) {
            0 -> choiceMode = 0
            1 -> choiceMode = 1
            // Selection modes 2 and 3 share choice mode 2, which hides the select view; any
            // unknown mode falls back to 0.
            2, 3 -> choiceMode = 2
            else -> choiceMode = 0
        }
        holder.checkableLayout.setChoiceMode(choiceMode)
        holder.checkableLayout.isChecked = adapter.isItemChecked(cursor.position)

        if (2 == choiceMode) {
            holder.actionButton.visibility = View.GONE
        } else {
            holder.actionButton.visibility = View.VISIBLE
        }
    }

    private fun resetItemBackground(holder: LinearViewHolder) {
        holder.checkableLayout.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.filelist_linear_item_bg))
    }

    private fun getOwnerRemark(cursor: Cursor, cloudFile: CloudFile): String {
        if (ShareDirectoryContract.Directories.isSharePath(cloudFile.path)) {
            val remarkNameIndex = cursor.getColumnIndex("owner_remark")
            // The check is "> 0", not "> -1", so a remark column at index 0 is treated as absent.
            if (remarkNameIndex > 0) {
                var name: String? = cursor.getString(remarkNameIndex)
                if (TextUtils.isEmpty(name)) {
                    name = getOwnerName(cursor)
                }
                // When both the remark and the owner name are empty, nothing is shown, so the
                // creator suffix never appears alone.
                if (TextUtils.isEmpty(name)) {
                    return ""
                }
                return name + BaseApplication.mContext.resources.getString(R.string.enterprise_share_creator)
            }
        }
        return ""
    }

    private fun getOwnerName(cursor: Cursor): String {
        val ownerNameIndex = cursor.getColumnIndex("owner_uname")
        if (ownerNameIndex > -1) {
            // Read failures are logged and turned into an empty name so that binding the row still
            // completes.
            return runCatching<String> {
                cursor.getString(ownerNameIndex)
            }.getOrElse { exception ->
                e(exception)
                ""
            }
        }
        return ""
    }

    private fun bindModifiedTime(holder: LinearViewHolder, cursor: Cursor) {
        val serverMtimeIndex = cursor.getColumnIndex("server_mtime")
        // A missing column or a value of 0 leaves the time text empty rather than showing the
        // epoch.
        val serverMtime: Long = if (serverMtimeIndex > -1) cursor.getLong(serverMtimeIndex) else 0
        if (serverMtime > 0) {
            // server_mtime is stored in seconds, while Date expects milliseconds; for example,
            // 1,600,000,000 s becomes 1,600,000,000,000 ms.
            holder.mtimeView.text = dateFormat.format(Date(serverMtime * 1000))
        } else {
            holder.mtimeView.text = null
        }
    }

    private fun getName(prewViewPath: String?, fileName: String?): String {
        return CloudFileHelper.getDisplayName(CloudFileHelper.getFilePreferPath(prewViewPath, fileName
                ?: ""))
    }

    private fun appendCollectIcon(builder: SpannableStringBuilder, extraSpace: Int): SpannableStringBuilder {
        return SpanUtils.appendDrawableTextAt(builder, " ",
                BaseApplication.mContext.resources.getDrawable(R.drawable.file_list_collect_icon), extraSpace)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun getSpanCount() = 1

    override fun onDirectoryChanged(adapter: FileListAdapter<CloudFile>) {
        // The setting is re-read here, so layout id and item height follow changes only after this
        // is called.
        showFullFilename = AppConfig.getInstance().getBoolean("setting_full_filename", true)
    }

    fun getItemHeight(): Int {
        return DimensionUtils.dpToPx(if (showFullFilename) 62 else 56)
    }

    private fun showFormatHint(fileName: String?,
                               adapter: FileListAdapter<CloudFile>,
                               holder: LinearViewHolder,
                               cursor: ObjectCursor<CloudFile>){
        // The badge is hidden first because holders are recycled; otherwise a badge shown for an
        // earlier row could stay visible on this one.
        holder.guideView.setVisibility(View.GONE)
        val state = adapter.directory
        val currentFile = state?.model
        if (currentFile != null){
            // An id of 0 marks a folder for which no format hint is shown.
            if (adapter.directory?.model?.id == 0L){
                return
            }
            if (FileType.isGraphFile(fileName)){
                if (FileType.isPsdFile(fileName)) {
                    val psdFileShowTime = AppConfig.getInstance().getLong("psd_file_show_time")
                    if (isHintExpired(psdFileShowTime)) {
                        updateHintVisibility(fileName, adapter, "psd_file_info", cursor.position, holder)
                    }
                } else if (FileType.isDwgFile(fileName)){
                    val dwgFileShowTime = AppConfig.getInstance().getLong("dwg_file_show_time")
                    if (isHintExpired(dwgFileShowTime)){
                        updateHintVisibility(fileName, adapter, "dwg_file_info", cursor.position, holder)
                    }
                }
            }
        }
    }

    private fun isHintExpired(time: Long): Boolean {
        // A hint counts as expired when it has never been shown (time <= 0) or was last shown at
        // least 7 days ago: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
        return time <= 0 || System.currentTimeMillis() - time >= 7 * 24 * 60 * 60 * 1000.toLong()
    }

    private fun updateHintVisibility(
        fileName: String?,
        adapter: FileListAdapter<CloudFile>,
        key: String,
        position: Int,
        holder: LinearViewHolder
    ) {
        val isPsdFile = FileType.isPsdFile(fileName)
        val currentFile = adapter.directory?.model
        val id = currentFile?.id
        val mapInfo = adapter.extras
        // The map belongs to the adapter, so positions recorded here persist across rebinds and
        // scrolling for as long as that adapter lives.
        var iconInfo = mapInfo[key]
        if (iconInfo == null) {
            iconInfo = CachedIconInfo()
            if (key == "psd_file_info"){
                mapInfo[key] = iconInfo
                iconInfo.keyIndexMap[id] = position
            }else if (key == "dwg_file_info"){
                mapInfo[key] = iconInfo
                iconInfo.positionMap[id] = position
            }
        }
        // The badge appears only on the position first recorded for the current folder id, so at
        // most one PSD row and one DWG row per folder shows the hint, even when several matching
        // files are listed.
        if (iconInfo is CachedIconInfo){
            if (isPsdFile) {
                // Only the first position seen for a folder id is kept; later PSD rows in the same
                // folder never overwrite it.
                if (!iconInfo.keyIndexMap.containsKey(id)) {
                    iconInfo.keyIndexMap[id] = position
                }
                if (position == iconInfo.keyIndexMap[id]) {
                    holder.guideView.setVisibility(View.VISIBLE)
                }
            } else {
                if (!iconInfo.positionMap.containsKey(id)) {
                    iconInfo.positionMap[id] = position
                }
                if (position == iconInfo.positionMap[id]) {
                    holder.guideView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    open fun getTsBgIcon(fileName: String,
                    isDir: Boolean,
                    path: String,
                    fileProperty: Int,
                    isMySharedDir: Boolean
    ): Int {
      return  CloudFileHelper.getFileTsBgIcon(fileName,isDir,path,fileProperty,isMySharedDir)
    }

    // 子类可重写以调整条目样式
    open fun applyItemStyle(itemLayout: CheckableItemLayout) {

    }
}
