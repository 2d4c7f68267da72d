/*
 * Binds each CloudFile row from an ObjectCursor into a linear RecyclerView file-list row, picking
 * one of two row layouts from a saved setting. bindView is the single per-row entry point: it
 * reads cursor columns, treating most of them as optional, works out the display path, name and
 * icon, then runs a fixed series of private helpers that each set the text or visibility of one
 * part of the holder. fullFileName is read at construction and again in refreshSettings, and it
 * drives both the layout and the item height. The position of each file hint is kept in the
 * adapter's cacheMap, so it survives across binds. Subclasses can change the description, the icon
 * and the layout setup through getDescription, getTsBgIcon and initItemLayout.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.database.Cursor
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.allfiles.listfragment.host.ListFragmentHost
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.grid.CachedIconInfo
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.ui.widget.CheckableItemLayout
import com.baidu.netdisk.ui.widget.RoundTagSpan
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.utils.SpanUtils
import com.baidu.netdisk.wpfile.WpFileUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.bralatec.themeskin.loader.ThemeSkinLoader
import com.bralatec.themeskin.util.SkinResourcesUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Tag("LinearItemCardInflater")
open class LinearItemCardInflater : IItemCardInflater<CloudFile, LinearViewHolder> {
    /**
     * Resolved once when the inflater is built; updateNameText compares it with both the row's
     * name and its full path.
     */
    private val workSpaceSyncDir = BaseApplication.mContext.resources.getString(R.string.work_space_sync_dir_name)
    /**
     * Defaults to true when the setting is unset. It is a var because refreshSettings reloads it,
     * and getItemLayout and getItemHeight must both read the same value.
     */
    private var fullFileName = AppConfig4.getInstance().getBoolean("setting_full_filename", true)
    /**
     * Two spaces separate the date from the time. The locale is captured when the inflater is
     * built.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())
    /**
     * viewType is ignored; only the full-filename setting chooses between the broad layout and the
     * normal one.
     */
    override fun getItemLayout(viewType: Int): Int {
        return if (fullFileName) {
            R.layout.item_broad_filelist
        } else {
            R.layout.item_filelist
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is inflated directly as a layout resource id, so it must be a value that
        // getItemLayout returned.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return LinearViewHolder(view)
    }

    /**
     * Reduces the adapter's select mode to three choice modes: 1 stays 1, 2 and 3 both become 2,
     * and any other value becomes 0. For example, select mode 3 gives choice mode 2 and hides the
     * select view. The checked state is looked up by the cursor's current position, so the cursor
     * must still be on this row.
     */
    private fun updateChoiceMode(adapter: FileListAdapter<CloudFile>, holder: LinearViewHolder, cursor: ObjectCursor<CloudFile>) {
        val choiceMode = when (adapter.selectMode()) {
            1 -> 1
            2, 3 -> 2
            else -> 0
        }
        holder.checkableLayout().setChoiceMode(choiceMode)
        holder.checkableLayout().setChecked(adapter.isItemChecked(cursor.getPosition()))
        // the select view is hidden in choice mode 2
        holder.selectView().visibility = if (choiceMode == 2) GONE else VISIBLE
    }

    /**
     * Runs initItemLayout first so that subclass setup happens before the helpers write to the
     * views. The helpers after updateSizeOrStatus rely on name, path, property and share flags
     * computed here, so they must stay after those lines.
     */
    override fun bindView(adapter: FileListAdapter<CloudFile>, holder: LinearViewHolder, cardData: CloudFile, cursor: ObjectCursor<CloudFile>) {
        initItemLayout(holder.checkableLayout())
        updateChoiceMode(adapter, holder, cursor)
        // Stores the adapter position on the select view so that a handler given only the view can
        // find its row.
        holder.selectView().tag = cursor.getPosition()
        val status = cardData.mFileStatus
        val directory = CloudFileContract.isDirectory(cardData.isDir)
        // Unlike the optional columns below, file_name is read without checking that the column
        // exists.
        val fileName = cursor.getString(cursor.getColumnIndex("file_name"))
        updateSizeOrStatus(holder, status, directory, fileName, adapter, cursor, cardData)
        val serverPath = cursor.getString(cursor.getColumnIndex("server_path"))
        val mdColumn = cursor.getColumnIndex("file_md5")
        // md5 is empty when the cursor has no file_md5 column; loadThumbnail passes it on in the
        // image request as it is.
        var md5 = if (mdColumn > -1) {
            cursor.getString(mdColumn)
        } else {
            ""
        }
        val filePath = CloudFileHelper.getFilePreferPath(serverPath, fileName)
        val tempName = getName(filePath, fileName)
        val name = WpFileUtils.removeSpecialSuffix(tempName)
        val filePropColumn = cursor.getColumnIndex("file_property")
        // Stays 0 when the file_property column is absent; otherwise the raw int goes through
        // parseFileProperty.
        var fileProperty = 0
        if (filePropColumn > -1) {
            fileProperty = CloudFileContract.parseFileProperty(cursor.getInt(filePropColumn))
        }
        var isMySharedRoot = 0
        // Set to 1 only when the column exists and holds exactly 1; every other value, or a
        // missing column, leaves it at 0.
        if (cursor.getColumnIndex("is_my_shared_root_directory") >= 0
                && cursor.getInt(cursor.getColumnIndex("is_my_shared_root_directory")) == 1) {
            isMySharedRoot = 1
        }
        val isFileCollection = cursor.getColumnIndex("file_is_collection") >= 0 && cursor.getInt(cursor.getColumnIndex("file_is_collection")) == 1
        // Becomes false when there is no host or no current directory.
        val myShareDirectory = adapter.host()?.currentDirectory()?.isMySharedDirectory() ?: false
        // The icon treats the row as a shared root when either the current directory is a shared
        // one or this row is flagged as a shared root itself.
        val bgId = getTsBgIcon(fileName, directory, filePath, fileProperty, myShareDirectory || isMySharedRoot != 0)

        loadThumbnail(holder, directory, fileName, filePath, md5, bgId)
        updateNameText(isFileCollection, holder, name, adapter, filePath)
        updateShareMark(holder, directory, filePath, adapter)
        updateDownloadIcons(holder, cardData)
        bindItemListeners(holder, adapter, cursor, cardData)
        updateExtraLabel(adapter, holder, cardData, cursor)
        updateFileHint(fileName, adapter, holder, cursor)
        // extra text supplied by the host for this file id, hidden when there is none
        (adapter.host() as? ListFragmentHost)?.extraInfoMap()?.get(cardData.fileId)?.apply {
            holder.extraInfoView().text = this
            holder.extraInfoView().visibility = VISIBLE
        } ?: run { holder.extraInfoView().visibility = GONE }
    }

    /**
     * Branch order matters: an active download shows the downloading icon even if the file was
     * deleted locally, and a local delete hides both icons even when the state is 110. Both icons
     * are written in every branch so that a recycled row never keeps an old icon.
     */
    private fun updateDownloadIcons(holder: LinearViewHolder, cardData: CloudFile) {
        when {
            TransferContract.Tasks.isActiveState(cardData.fileDownloadState) -> {
                holder.downloadedIcon().visibility = GONE
                holder.downloadingIcon().visibility = VISIBLE
            }
            cardData.isLocalDelete -> {
                holder.downloadedIcon().visibility = GONE
                holder.downloadingIcon().visibility = GONE
            }
            cardData.fileDownloadState == 110 -> {
                holder.downloadedIcon().visibility = VISIBLE
                holder.downloadingIcon().visibility = GONE

            }
            else -> {
                holder.downloadedIcon().visibility = GONE
                holder.downloadingIcon().visibility = GONE
            }
        }
    }

    private fun updateShareMark(holder: LinearViewHolder, directory: Boolean, filePath: String, adapter: FileListAdapter<CloudFile>) {
        // Only directories can show the mark. A null markedPaths makes the test false, so the mark
        // is hidden.
        if (directory && adapter.markedPaths()?.contains(filePath) == true) {
            holder.shareMarkView().visibility = VISIBLE
        } else {
            holder.shareMarkView().visibility = GONE
        }
    }

    /**
     * In enterprise space the plain name is shown, without the sync tag or the collection icon.
     */
    private fun updateNameText(isFileCollection: Boolean, holder: LinearViewHolder, name: String, adapter: FileListAdapter<CloudFile>, filePath: String) {
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            holder.nameView().text = name
        } else {
            val stringBuilder = SpannableStringBuilder(name)
            val appConfig = AppConfig4.getInstance()
            val isComputerDemo = appConfig.getBoolean("key_form_computer_click", false)
            // The sync tag needs all of these: the computer-click flag is off, the current
            // directory is "/", and the row's name is the sync directory name with path "/" plus
            // that name. For a sync directory named D, the row qualifies only when its name is D
            // and its path is /D.
            val isSync = if (!isComputerDemo) {
                val path = adapter.host()?.currentDirectory()?.path
                path == "/" && name == workSpaceSyncDir && filePath == "/$workSpaceSyncDir"
            } else {
                false
            }
            if (isSync) {
                val BG_RADIUS = SizeUtils.dp2px(10f)
                val BG_HORIZONTAL_PADDING = SizeUtils.dp2px(6f)
                val TEXT_HORIZONTAL_PADDING = SizeUtils.dp2px(8f)
                val TEXT_VERTICAL_PADDING = SizeUtils.dp2px(6f)
                val span = RoundTagSpan(BG_RADIUS, SkinResourcesUtils.getColor(R.color.time_line_photo_background), BG_HORIZONTAL_PADDING,
                        0, TEXT_HORIZONTAL_PADDING, TEXT_VERTICAL_PADDING).apply {
                    setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc36))
                }
                val hintTxt = BaseApplication.mContext.resources.getString(R.string.work_space_sync_tag_title)
                stringBuilder.append(hintTxt)
                // The span covers only the appended hint text. Its start is the builder length
                // minus the hint length, so the name itself stays unstyled.
                stringBuilder.setSpan(span, stringBuilder.length - hintTxt.length, stringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            var padding = 0
            if (isFileCollection && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
                // When the sync tag was appended, the collection icon goes straight after it with
                // no padding; otherwise it gets 6dp of padding from the name.
                padding = if (isSync) {
                    0
                } else {
                    SizeUtils.dp2px(6f)
                }
                appendCollectIcon(stringBuilder, padding)
            }
            holder.nameView().text = stringBuilder
        }
    }

    private fun loadThumbnail(holder: LinearViewHolder, directory: Boolean, fileName: String?, filePath: String, md5: String, bgId: Int) {
        d("setImageThumbnailView name = $fileName")
        // Only images and videos that are not directories get a real thumbnail request, with bgId
        // as the placeholder. Every other row just shows the bgId resource.
        if (FileType.isImageOrVideo(fileName) && !directory) {
            ImageLoader.getInstance().displayThumbnail(ImageLoadRequest(filePath, md5), bgId, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                    holder.thumbnailView(), null)
        } else {
            ImageLoader.getInstance().displayResource(bgId, bgId, holder.thumbnailView())
        }
    }

    private fun bindItemListeners(holder: LinearViewHolder, adapter: FileListAdapter<CloudFile>, cursor: ObjectCursor<CloudFile>, cardData: CloudFile) {
        // The position is captured at bind time. Each bind replaces these listeners, so a recycled
        // row always reports its current row.
        val position = cursor.getPosition()
        holder.itemView.setOnClickListener {
            adapter.onItemClickListener?.invoke(it.id, position, cardData, cardData.isDirectory())
        }

        // The long click always returns true, so the event is consumed even when the adapter has
        // no long-click listener.
        holder.itemView.setOnLongClickListener {
            adapter.longClickListener()?.invoke(it.id, position, cardData)
            true
        }
        holder.selectView().setOnClickListener(CardClickListener(adapter, position, cardData))
    }

    private fun updateSizeOrStatus(holder: LinearViewHolder, status: Int, directory: Boolean, fileName: String?, adapter: FileListAdapter<CloudFile>, cursor: ObjectCursor<CloudFile>, cardData: CloudFile) {
        // The status is tested as a file property. The deleting branch shows the delete
        // background, clears the description and shows the deleting text in the time view. Both
        // branches set the background on every bind because rows are recycled.
        if (CloudFileProviderHelper.isFilePropertyOne(status)) {
            holder.checkableLayout().background = ThemeSkinLoader.getInstance().getDrawable(R.drawable.list_item_white_delete_background)
            holder.descriptionView().text = ""
            holder.timeView().setText(R.string.is_deleting)
        } else {
            setNormalBackground(holder)
            holder.descriptionView().visibility = VISIBLE
            holder.descriptionView().text = getDescription(cardData, directory, cursor)
            updateTime(holder, cursor)
        }
    }

    /**
     * Directories show the owner remark; WP documents show nothing; other files show their
     * formatted size.
     */
    protected open fun getDescription(cardData: CloudFile, directory: Boolean, cursor: Cursor): String {
        return if (directory) {
            getOwnerRemark(cursor, cardData)
        } else {
            if (WpFileUtils.isWpDocument(cardData.fileName)) {
                ""
            } else {
                FileSizeUtils.formatFileSize(cardData.size)
            }
        }
    }

    /**
     * The header row shows only when the host's section provider says this row starts a section.
     * With no provider, the header is always hidden.
     */
    private fun updateExtraLabel(adapter: FileListAdapter<CloudFile>, holder: LinearViewHolder, cardData: CloudFile, cursor: ObjectCursor<CloudFile>) {
        val fileList = adapter.host()
        val sectionFactory = fileList?.sectionProvider()
        if (sectionFactory == null) {
            holder.sectionLayout().visibility = GONE
            return
        }
        if (sectionFactory.isSectionStart(cursor.getPosition(), cardData, cursor)) {
            holder.sectionLayout().visibility = VISIBLE
            holder.sectionTitleView().text = sectionFactory.sectionTitle(cardData)
        } else {
            holder.sectionLayout().visibility = GONE
        }
    }

    private fun setNormalBackground(holder: LinearViewHolder) {
        holder.checkableLayout().background = ThemeSkinLoader.getInstance().getDrawable(R.drawable.filelist_linear_item_bg)
    }

    /**
     * Only share directories get a remark. An empty remark falls back to the owner's name. A
     * non-empty result gets the creator suffix string appended, and empty stays empty.
     */
    private fun getOwnerRemark(cursor: Cursor, cardData: CloudFile): String {
        if (ShareDirectoryContract.Directories.isShareDirectory(cardData.path)) {
            val remarkIndex = cursor.getColumnIndex("owner_remark")
            // This check is > 0, while the other column checks in this file use > -1.
            if (remarkIndex > 0) {
                var remark = cursor.getString(remarkIndex)
                if (TextUtils.isEmpty(remark)) {
                    remark = getOwnerName(cursor)
                }
                return if (TextUtils.isEmpty(remark)) {
                    ""
                } else {
                    remark + BaseApplication.mContext.resources.getString(R.string.enterprise_share_creator)
                }
            }
            return ""
        } else {
            return ""
        }
    }

    /**
     * Any exception from reading the column is logged, and an empty name is returned instead.
     */
    private fun getOwnerName(cursor: Cursor): String {
        val nameIndex = cursor.getColumnIndex("owner_uname")
        if (nameIndex > -1) {
            return try {
                cursor.getString(nameIndex)
            } catch (error: Throwable) {
                e(error)
                ""
            }
        } else {
            return ""
        }
    }

    /**
     * server_mtime is in seconds and is multiplied by 1000 for Date. For example, 60 becomes 60000
     * ms. A missing column or a value of 0 or less clears the text, so a recycled row does not
     * keep an old time.
     */
    private fun updateTime(holder: LinearViewHolder, cursor: Cursor) {
        val serverMtimeIndex = cursor.getColumnIndex("server_mtime")
        val serverMtime = if (serverMtimeIndex > -1) {
            cursor.getLong(serverMtimeIndex)
        } else {
            0L
        }
        if (serverMtime > 0) {
            holder.timeView().setText(dateFormat.format(Date(serverMtime * 1000)))
        } else {
            holder.timeView().text = null
        }
    }

    /**
     * A null name is treated as empty. The path goes through getFilePreferPath again before the
     * display name is worked out.
     */
    private fun getName(path: String, name: String?) = CloudFileHelper.getDisplayName(CloudFileHelper.getFilePreferPath(path, name ?: ""), name ?: "")

    /**
     * The single space is the character the image span is attached to.
     */
    private fun appendCollectIcon(builder: SpannableStringBuilder, padding: Int): SpannableStringBuilder {
        return SpanUtils.appendImageSpan(builder, " ",
                BaseApplication.mContext.resources.getDrawable(R.drawable.file_list_collect_icon), padding)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Only reloads the setting; the next calls to getItemLayout and getItemHeight see the new
     * value.
     */
    override fun refreshSettings(adapter: FileListAdapter<CloudFile>) {
        fullFileName = AppConfig4.getInstance().getBoolean("setting_full_filename", true)
    }

    /**
     * 62dp for the broad layout and 56dp for the normal one, matching the layout choice in
     * getItemLayout.
     */
    override fun getItemHeight() = DimensionUtils.dp2px(if (fullFileName) 62 else 56)

    private fun updateFileHint(fileName: String?, adapter: FileListAdapter<CloudFile>, holder: LinearViewHolder, cursor: ObjectCursor<CloudFile>) {
        // Hidden first so that a recycled row only shows the hint when the checks below pass. It
        // stays hidden when there is no host or directory, when the directory id is 0, when the
        // file is not a graph file, when the file is neither PSD nor DWG, or when the hint was
        // last shown less than a week ago.
        holder.fileHintView().visibility = GONE
        adapter.host()?.currentDirectory()?.also {
            if (it.id == 0L) {
                return
            }
            if (!FileType.isGraphFile(fileName)) {
                return
            }
            if (FileType.isPsdFile(fileName)) {
                // The show-time keys are only read here. A value of 0 or less counts as never
                // shown.
                if (!isHintExpired(AppConfig4.getInstance().getLong("psd_file_show_time"))) {
                    return
                }
                showHint(fileName, adapter, "psd_file_info", cursor.getPosition(), holder)
            } else if (FileType.isDwgFile(fileName)) {
                if (!isHintExpired(AppConfig4.getInstance().getLong("dwg_file_show_time"))) {
                    return
                }
                showHint(fileName, adapter, "dwg_file_info", cursor.getPosition(), holder)
            }

        }
    }

    // the hint is shown again once a week has passed since it was last shown
    private fun isHintExpired(timeHasShow: Long) = if (timeHasShow > 0) {
        (System.currentTimeMillis() - timeHasShow) >= 604800000L
    } else {
        true
    }

    /**
     * Remembers, per directory id, the first position at which a PSD (or DWG) row was bound, in a
     * CachedIconInfo stored in the adapter's cacheMap under the given key. Only the row at that
     * recorded position shows the hint. For example, if the first PSD in directory 7 binds at
     * position 4, the map holds 7→4. A later PSD at position 9 stays hidden, and position 4 shows
     * the hint again when it is rebound.
     */
    private fun showHint(fileName: String?, adapter: FileListAdapter<CloudFile>, cacheKey: String, position: Int, holder: LinearViewHolder) {
        val isPsd = FileType.isPsdFile(fileName)
        val fileId = adapter.host()?.currentDirectory()?.id
        var cacheInfo = adapter.cacheMap()[cacheKey]
        if (cacheInfo == null) {
            // A newly created entry records this position straight away, so the containsKey checks
            // below find it already set.
            cacheInfo = CachedIconInfo().apply {
                when (cacheKey) {
                    "psd_file_info" -> {
                        adapter.cacheMap()["psd_file_info"] = this
                        getPsdPositions()[fileId] = position
                    }
                    "dwg_file_info" -> {
                        adapter.cacheMap()["dwg_file_info"] = this
                        getDwgPositions()[fileId] = position
                    }
                }

            }
        }
        (cacheInfo as? CachedIconInfo)?.let {
            if (isPsd) {
                if (!it.getPsdPositions().containsKey(fileId)) {
                    it.getPsdPositions()[fileId] = position
                }
                if (position == it.getPsdPositions()[fileId]) {
                    holder.fileHintView().visibility = VISIBLE
                }
            } else {
                if (!isPsd) {
                    if (!it.getDwgPositions().containsKey(fileId)) {
                        it.getDwgPositions()[fileId] = position
                    }
                    if (position == it.getDwgPositions()[fileId]) {
                        holder.fileHintView().visibility = VISIBLE
                    }
                }
            }
        }
    }

    /**
     * An open hook; by default the icon choice is delegated unchanged to CloudFileHelper.
     */
    open fun getTsBgIcon(fileName: String, directory: Boolean, path: String, fileProperty: Int, isMySharedRoot: Boolean): Int {
        return CloudFileHelper.getFileTsBgIcon(fileName, directory, path, fileProperty, isMySharedRoot)
    }
    /**
     * Does nothing by default. It is called at the start of every bindView, so an override runs on
     * every rebind of a recycled row.
     */
    open fun initItemLayout(itemLayout: CheckableItemLayout) {}

}
