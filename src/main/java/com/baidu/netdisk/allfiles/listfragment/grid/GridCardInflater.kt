/*
 * Binds cloud-file rows from an `ObjectCursor` into grid cards in a `RecyclerView` and tells the
 * grid how many columns each item occupies. `createViewHolder` inflates a card and
 * `bindViewHolder` casts its arguments and hands them to `bindCard`. `bindCard` reads columns at
 * the cursor's current row and sets the icon, thumbnail, name, selection look, section title,
 * download indicators and label, then routes clicks back to the adapter's callbacks. Each bind
 * stores the file on the holder first, so the asynchronous thumbnail callback can tell whether the
 * holder still shows that file. `getSpanSize` and `getSpanIndex` both measure an item's place from
 * the section provider's group start.
 */
package com.baidu.netdisk.allfiles.listfragment.grid

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.allfiles.listfragment.host.ListFragmentHost
import com.baidu.netdisk.base.imageloader.GlideLoadingListener
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.core.FileListSectionProvider
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.itemcard.IGridSpannable
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.ui.widget.RoundTagSpan
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.wpfile.WpFileUtils
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * `gridSpan` is the number of grid columns; `bindCard` passes it to the section-tail check and to
 * `getSpanSize` for the stack badge.
 */
class GridCardInflater(private val gridSpan: Int) : IGridSpannable, IItemCardInflater {

    /**
     * Resolved once, when the inflater is built; `isSyncDirPath` compares display names against
     * this stored value.
     */
    private val syncDirName = BaseApplication.mContext.resources.getString(R.string.work_space_sync_dir_name)

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // `viewType` is used directly as the layout resource id, so the caller must pass a layout
        // id such as the one `getLayoutId` returns; `attachToRoot` is false because the
        // `RecyclerView` attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return GridViewHolder(view)
    }

    override fun bindViewHolder(fileListAdapter: FileListAdapter<CloudFile>, vh: RecyclerView.ViewHolder, itemData: Any?, cursor: ObjectCursor<CloudFile>) {
        // Both casts are unchecked: a holder of another type, or an `itemData` that is null or not
        // a `CloudFile`, fails here with an exception.
        bindCard(fileListAdapter, vh as GridViewHolder, itemData as CloudFile, cursor)
    }

    /**
     * Fixed card height of 151 dp, converted to pixels for the current screen density.
     */
    override fun getItemHeight() = DimensionUtils.dpToPx(151)

    /**
     * The cursor must already sit on the row that belongs to `file`; `cursor.position` is reused
     * for selection state, section checks, span size and the click callbacks.
     */
    fun bindCard(fileListAdapter: FileListAdapter<CloudFile>, gridViewHolder: GridViewHolder, file: CloudFile, cursor: ObjectCursor<CloudFile>) {
        // Set before anything else so an earlier thumbnail load that finishes during this bind
        // sees the new file and hides its stale image.
        gridViewHolder.currentFile = file
        // Unlike the optional columns below, file name and server path are read without checking
        // the column index, so the cursor is expected to contain both.
        val fileName = cursor.getString(cursor.getColumnIndex("file_name"))
        val serverPath = cursor.getString(cursor.getColumnIndex("server_path"))
        val fileMd5ColumnIndex = cursor.getColumnIndex("file_md5")
        // The md5 column is optional; when it is absent the thumbnail request gets an empty
        // string.
        val fileMd5 = if ((fileMd5ColumnIndex > -1)) cursor.getString(fileMd5ColumnIndex) else ""
        val fullPath = CloudFileHelper.getFilePreferPath(serverPath, fileName)
        val pathForGlide = fullPath
        // `getName` rebuilds the preferred path from `fullPath` and `fileName` before turning it
        // into the display name.
        val name = getName(fullPath, fileName)
        val isDirectory = CloudFileContract.isDirectory(file.isDir)
        val isMyShareRootColumnIndex = cursor.getColumnIndex("is_my_shared_root_directory")
        val filePropertyColumnIndex = cursor.getColumnIndex("file_property")
        // The file property defaults to 0 when the cursor lacks the column.
        val fileProperty = if (filePropertyColumnIndex > -1)
            CloudFileContract.getFileProperty(cursor.getInt(filePropertyColumnIndex)) else
            0
        // Only a stored value of exactly 1 counts as true; a missing column gives false.
        val isMyShareRootDir = if (isMyShareRootColumnIndex < 0) false else
            cursor.getInt(cursor.getColumnIndex("is_my_shared_root_directory")) == 1
        val isCollectionIndex = cursor.getColumnIndex("file_is_collection")
        val isCollection = if (isCollectionIndex < 0) false else
            cursor.getInt(cursor.getColumnIndex("file_is_collection")) == 1
        // Being inside a shared directory makes every folder in it use the shared-folder icon, as
        // does a row flagged as a shared root.
        val dir = fileListAdapter.fileListState?.currentDir
        val isMySharedDirectory = dir?.isMySharedDirectory ?: false
        // In enterprise space the collect icon stays hidden even for collected files.
        if (isCollection && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            gridViewHolder.collectIcon.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.file_list_grid_collect_icon))
            gridViewHolder.collectIcon.visibility = View.VISIBLE
        } else {
            gridViewHolder.collectIcon.visibility = View.GONE
        }
        val iconId = getIconRes(fileName, isDirectory, fullPath, fileProperty, isMyShareRootDir || isMySharedDirectory)
        // Every bind first falls back to the type icon with the thumbnail hidden, because a
        // recycled holder may still show the previous file's thumbnail; the thumbnail appears only
        // once a load succeeds.
        gridViewHolder.typeIcon.visibility = View.VISIBLE
        gridViewHolder.thumbnail.visibility = View.GONE
        gridViewHolder.typeIcon.setImageResource(iconId)
        gridViewHolder.videoTag.visibility = if (FileType.isVideo(fileName)) View.VISIBLE else View.GONE
        // Only non-directory images, videos and documents request a thumbnail; all other items
        // keep the type icon.
        if ((FileType.isImageOrVideo(fileName) || FileType.isDoc(fileName)) && !isDirectory) {
            gridViewHolder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = ImageLoader.getInstance()
            // The request is keyed by the full path plus md5, and the result goes straight into
            // the holder's thumbnail view.
            imageLoader.load(
                    ImageLoadRequest(pathForGlide, fileMd5),
                    0,
                    0,
                    0,
                    true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                    gridViewHolder.thumbnail,
                    object : GlideLoadingListener<Any> {
                        // The clear, fail and start callbacks do nothing, so on failure the type
                        // icon set visible before the load stays shown.
                        override fun onLoadCleared(imageView: View, placeHolder: Drawable?) {
                        }

                        override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {
                        }

                        override fun onLoadStarted(imageView: View, placeHolder: Drawable?) {
                        }

                        // Runs later, possibly after the holder has been rebound. If the holder
                        // now shows another file or a directory, the thumbnail is hidden and
                        // cleared so a stale image never shows over it.
                        override fun onResourceReady(imageView: View, resource: Any) {
                            val resourceFile = gridViewHolder.currentFile
                            if (resourceFile != null && resourceFile == file && !resourceFile.isDirectory) {
                                gridViewHolder.typeIcon.visibility = View.GONE
                                gridViewHolder.thumbnail.visibility = View.VISIBLE
                            } else {
                                gridViewHolder.typeIcon.visibility = View.VISIBLE
                                gridViewHolder.thumbnail.visibility = View.GONE
                                gridViewHolder.thumbnail.setImageDrawable(null)
                            }
                        }
                    })
        }
        // If the name view's layout params are not `RelativeLayout` params, the margin is left
        // unchanged, but the small icon is still updated.
        val layoutParams = gridViewHolder.nameView.layoutParams as? RelativeLayout.LayoutParams
        // Folders get a 10 dp margin and no small icon; files get a 4 dp margin next to a small
        // copy of the same type icon.
        layoutParams?.leftMargin = if (isDirectory) {
            gridViewHolder.smallIcon.visibility = View.GONE
            DimensionUtils.dpToPx(10)
        } else {
            gridViewHolder.smallIcon.visibility = View.VISIBLE
            gridViewHolder.smallIcon.setImageResource(iconId)
            DimensionUtils.dpToPx(4)
        }
        // The special suffix is stripped before `bindName` checks the name against the sync
        // directory name.
        bindName(gridViewHolder, WpFileUtils.removeSpecialSuffix(name), fileListAdapter, fullPath)
        val isSelected = fileListAdapter.isSelected(cursor.position)
        // In select mode 0 a fixed drawable is shown whatever the selection; mode 1 shows radio
        // drawables; any other mode shows checkbox drawables.
        val drawable = if (fileListAdapter.selectMode == 0) {
            gridViewHolder.selectIcon.resources.getDrawable(R.drawable.file_select_middle)
        } else if (fileListAdapter.selectMode == 1) {
            getRadioDrawable(isSelected)
        } else {
            getSelectDrawable(isSelected)
        }
        gridViewHolder.selectIcon.setImageDrawable(drawable)
        // Selection also changes the background of the select area, not only the icon.
        gridViewHolder.selectArea.setBackgroundColor(SkinResourcesUtils.getColor(if (isSelected) R.color.ui_color_gc28 else R.color.ui_color_gc40))
        // Captured once so the click lambdas below report the position from this bind; the next
        // bind replaces these listeners with new ones.
        val position = cursor.position
        val sectionProvider = fileListAdapter.fileListState?.sectionProvider
        if (sectionProvider == null) {
            gridViewHolder.sectionTitle.visibility = View.GONE
        } else {
            // A section head shows its title, while a section tail shows a visible but empty
            // title, so the title view still takes up its space.
            if (sectionProvider.isSectionHead(position, file, cursor)) {
                val title = gridViewHolder.sectionTitle
                title.visibility = View.VISIBLE
                title.text = sectionProvider.getSectionTitle(file)
            } else if (sectionProvider.isSectionTail(gridSpan, position, file, cursor)) {
                val title = gridViewHolder.sectionTitle
                title.visibility = View.VISIBLE
                title.text = ""
            } else {
                gridViewHolder.sectionTitle.visibility = View.GONE
            }
        }
        // A span above 1 means the item stretches across the rest of its row; for example, with
        // `gridSpan` 4, a grouped item at index 1 in its section spans 3 columns and shows the
        // badge.
        if (getSpanSize(sectionProvider, gridSpan, cursor.position, cursor) > 1) {
            gridViewHolder.stackBadge.visibility = View.VISIBLE
        } else {
            gridViewHolder.stackBadge.visibility = View.GONE
        }
        updateDownloadState(gridViewHolder, file)
        // Listeners are set again on every bind, so each one captures the current file and
        // position.
        gridViewHolder.clickArea.setOnClickListener { view ->
            fileListAdapter.onItemClickListener?.let {
                it(view.id, position, file, file.isDirectory)
            }
        }

        gridViewHolder.clickArea.setOnLongClickListener { view ->
            fileListAdapter.onLongClickListener?.let {
                it(view.id, position, file)
            }
            // Returning true consumes the long press even when the adapter has no long-click
            // listener.
            true
        }

        // A tap on the select icon goes to the extra-click callback instead of the item-click
        // callback, while a long press goes to the same callback as the card.
        gridViewHolder.selectIcon.setOnClickListener { view ->
            fileListAdapter.onExtraClickListener?.let {
                it(view.id, position, file)
            }
        }
        gridViewHolder.selectIcon.setOnLongClickListener { view ->
            fileListAdapter.onLongClickListener?.let {
                it(view.id, position, file)
            }
            true
        }
        // Labels exist only when the list state is a `ListFragmentHost`; they are looked up by
        // file id, and a missing entry hides the label view.
        val labelMap = (fileListAdapter.fileListState as? ListFragmentHost)?.labelMap
        val labelText = labelMap?.get(file.fileId)
        if (labelText == null) {
            gridViewHolder.labelView.visibility = View.GONE
        } else {
            gridViewHolder.labelView.text = labelText
            gridViewHolder.labelView.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the display name, adding a rounded tag line below it for the sync folder in the root
     * directory.
     */
    private fun bindName(holder: GridViewHolder, displayName: String, fileListAdapter: FileListAdapter<CloudFile>, filePreferPath: String) {
        // In enterprise space the plain name is always used and no tag is added.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            holder.nameView.text = displayName
            return
        }

        // 处理同步空间文件夹显示，在home
        val fromPc = AppConfig2.getPreferences().getBoolean("key_form_computer_click", false)
        // This preference is read on every bind; when it is true, the sync tag is never added.
        if (!fromPc) {
            val currentPath = fileListAdapter.fileListState?.currentDir?.path
            // The tag needs the current directory to be the root and the item to be the sync
            // folder directly under it.
            if (isSyncDirPath(currentPath, displayName, filePreferPath)) {
                val ssb = SpannableStringBuilder(displayName)
                val roundTagSpan = RoundTagSpan(SizeUtils.dp2px(10f), SkinResourcesUtils.getColor(R.color.time_line_photo_background),
                        SizeUtils.dp2px(6f), 0,
                        SizeUtils.dp2px(8f), 0)
                roundTagSpan.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc36))
                val tagName = BaseApplication.mContext.resources.getString(R.string.work_space_sync_tag_title)
                // The tag goes on its own line, and the span covers only the tag text; for a
                // four-character name and a two-character tag the text has length 7 and the span
                // runs from 5 to 7.
                ssb.append("\n").append(tagName)
                ssb.setSpan(roundTagSpan, ssb.length - tagName.length, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.nameView.text = ssb
                return
            }
        }
        holder.nameView.text = displayName
    }

    /**
     * 是否显示同步空间标签
     */
    private fun isSyncDirPath(currentPath: String?, dirName: String, filePreferPath: String): Boolean {
        // All three must match: the list must show the root path "/", the displayed name must
        // equal `syncDirName`, and the item's path must be "/" followed by that name.
        return currentPath == "/" && dirName == syncDirName && filePreferPath == "/" + syncDirName
    }

    private fun updateDownloadState(holder: GridViewHolder, file: CloudFile) {
        // The checks are ordered: an active download shows progress even if the file is marked as
        // locally deleted, and local deletion hides both indicators before state 110 is checked.
        if (TransferContract.Tasks.isActiveState(file.fileDownloadState)) {
            holder.downloadStateIcon.visibility = View.GONE
            holder.downloadProgress.visibility = View.VISIBLE
        } else if (file.isLocalDelete) {
            holder.downloadStateIcon.visibility = View.GONE
            holder.downloadProgress.visibility = View.GONE
        } else if (file.fileDownloadState == 110) {
            holder.downloadStateIcon.visibility = View.VISIBLE
            holder.downloadProgress.visibility = View.GONE
        } else {
            holder.downloadStateIcon.visibility = View.GONE
            holder.downloadProgress.visibility = View.GONE
        }
    }

    /**
     * A null name is treated as an empty string in both calls.
     */
    private fun getName(path: String?, name: String?): String {
        val preferPath = CloudFileHelper.getFilePreferPath(path, name ?: "")
        return CloudFileHelper.toDisplayName(preferPath, name ?: "")
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridItemDecoration()
    }

    /**
     * The first matching branch wins; directories are tested before any name pattern, and
     * `DOC_PATTERN` is tried only after the Word, Excel, PPT, HTML, PDF, TXT and other specific
     * patterns.
     */
    fun getIconRes(fileName: String, isDirectory: Boolean, filePath: String, fileProperty: Int, isShared: Boolean): Int {
        return if (isDirectory) {
            if (isShared) R.drawable.icon_filelist_grid_sharefolder else R.drawable.icon_filelist_grid_folder
        } else if (FileType.isImage(fileName)) {
            R.drawable.icon_filelist_grid_image
        } else if (FileType.isVideo(fileName)) {
            R.drawable.icon_filelist_grid_video
        } else if (FileType.isMusic(fileName)) {
            R.drawable.icon_filelist_grid_video
        } else if (FileType.isZipFile(fileName)) {
            R.drawable.icon_filelist_grid_zip
        } else if (FileType.isWhat(fileName, FileType.WORD_PATTERN)) {
            R.drawable.icon_filelist_grid_doc
        } else if (FileType.isWhat(fileName, FileType.EXCEL_PATTERN)) {
            R.drawable.icon_filelist_grid_xls
        } else if (FileType.isWhat(fileName, FileType.PPT_PATTERN)) {
            R.drawable.icon_filelist_grid_ppt
        } else if (FileType.isWhat(fileName, FileType.HTML_PATTERN)) {
            R.drawable.icon_filelist_grid_html
        } else if (FileType.isWhat(fileName, FileType.PDF_PATTERN)) {
            R.drawable.icon_filelist_grid_pdf
        } else if (FileType.isWhat(fileName, FileType.TXT_PATTERN)) {
            R.drawable.icon_filelist_grid_txt
        } else if (FileType.isWhat(fileName, FileType.VCF_PATTERN)) {
            R.drawable.fitype_icon_tsbg_vcf
        } else if (FileType.isWhat(fileName, FileType.VSD_PATTERN)) {
            R.drawable.icon_filelist_grid_vcard
        } else if (FileType.isWhat(fileName, FileType.BT_PATTERN)) {
            R.drawable.icon_filelist_grid_torrent
        } else if (FileType.isWhat(fileName, FileType.APK_PATTERN)) {
            R.drawable.icon_filelist_grid_apk
        } else if (FileType.isWhat(fileName, FileType.EPUB_PATTERN)) {
            R.drawable.icon_filelist_grid_epub
        } else if (FileType.isWhat(fileName, FileType.DOC_PATTERN)) {
            R.drawable.icon_filelist_grid_doc
        } else if (FileType.isWhat(fileName, FileType.PAN_WORD_PATTERN)) {
            R.drawable.icon_filelist_grid_pan_doc
        } else {
            R.drawable.icon_filelist_grid_other
        }
    }

    // 处理header的, 其占满一行
    override fun getSpanSize(sectionProvider: FileListSectionProvider<CloudFile, *>?, gridSpan: Int, position: Int, cursor: ObjectCursor<CloudFile>?): Int {
        // Items outside a group, a missing provider or cursor, a grid of one column, and negative
        // positions all take a single column. A grouped item takes the rest of its row, for
        // example with `gridSpan` 3, group start 10 and position 14: index in section 4, column 1,
        // span 2.
        sectionProvider ?: return 1
        cursor ?: return 1
        if (gridSpan <= 1) {
            return 1
        }
        if (position < 0) {
            return 1
        }
        if (!sectionProvider.isGroupedItem(position, cursor)) {
            return 1
        }
        val posInSection = position - sectionProvider.getGroupStart(position, cursor)
        val spanIndex = posInSection % gridSpan
        return gridSpan - spanIndex
    }

    /**
     * Returns the column of an item counted from its group start; with `gridSpan` 3, group start
     * 10 and position 14 the index is 1, which matches `getSpanSize` giving that item the
     * remaining 2 columns.
     */
    override fun getSpanIndex(sectionProvider: FileListSectionProvider<CloudFile, *>?, gridSpan: Int, position: Int, cursor: ObjectCursor<CloudFile>?): Int {
        sectionProvider ?: return 0
        cursor ?: return 0
        if (gridSpan <= 1) {
            return 0 // bypass
        }
        if (position < 0) {
            return 0 // bypass
        }
        val posInSection = position - sectionProvider.getGroupStart(position, cursor)
        return posInSection % gridSpan
    }

    /**
     * Needs no setup when attached to an adapter.
     */
    override fun onAttachAdapter(fileListAdapter: FileListAdapter<CloudFile>) {

    }

    /**
     * Every view type maps to the same grid card layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.card_filelist_grid
    }

    /**
     * Returns the active radio drawable when selected and the normal-disabled one otherwise.
     */
    fun getRadioDrawable(isSelected: Boolean): Drawable {
        val drawable: Drawable
        if (isSelected) {
            drawable = SkinResourcesUtils.getDrawable(R.drawable.rice_ic_element_radiobtn_active)
        } else {
            drawable = SkinResourcesUtils.getDrawable(R.drawable.rice_ic_element_radiobtn_normal_disable)
        }
        return drawable
    }

    /**
     * Returns the selected checkbox drawable when selected and the empty select drawable
     * otherwise.
     */
    fun getSelectDrawable(isSelected: Boolean): Drawable {
        val drawable: Drawable
        if (isSelected) {
            drawable = SkinResourcesUtils.getDrawable(R.drawable.flie_icon_selected)
        } else {
            drawable = SkinResourcesUtils.getDrawable(R.drawable.file_icon_select_big)
        }
        return drawable
    }
}
