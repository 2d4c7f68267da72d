/*
 * Binds cloud-file rows from a database cursor into grid cards for a RecyclerView file list, and
 * tells the grid layout how many columns each card spans and which column it starts in.
 * bindViewHolder reads cursor columns, picks a type icon, starts an async thumbnail load for
 * images, videos and documents, then sets the name, selection look, section tag, download badges
 * and click listeners. getSpanSize and getSpanIndex ask the adapter's FileListSectionProvider for
 * group boundaries and count columns from each group's first item, so the last item of a group can
 * stretch over the row's empty cells. holder.currentFile is set at the start of every bind so a
 * late thumbnail callback can tell whether the holder still shows the same file.
 */
package com.baidu.netdisk.filelist.grid

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.GlideLoadingListener
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.view.FileListAdapter
import com.baidu.netdisk.filelist.view.itemcard.IGridSpannable
import com.baidu.netdisk.filelist.view.itemcard.IItemCardInflater
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.ui.widget.RoundTagSpan
import com.baidu.netdisk.utils.SizeUtils
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * 网格视图卡片渲染器
 */
class GridCardInflater(gridSpan: Int) :
    IItemCardInflater<CloudFile, GridViewHolder>, IGridSpannable {

    /**
     * Fixed at construction; getSpanCount reports it to the layout and bindViewHolder uses it for
     * section tags and line padding.
     */
    private val spanCount = gridSpan
    /**
     * Read once from application resources when the inflater is built; isSyncRootPath compares
     * against this value for the inflater's whole life.
     */
    private val syncDirName = BaseApplication.mContext.resources.getString(R.string.work_space_sync_dir_name);

    /**
     * Every position maps to the same layout id, which createViewHolder then inflates.
     */
    override fun getViewType(position: Int): Int {
        return R.layout.card_filelist_grid
    }

    override fun getSpanCount() = spanCount

    fun getGridSpacing(): Int {
        return DimensionUtils.dpToPx(151);
    }

    override fun createViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the root gets its layout params.
        val itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
        return GridViewHolder(itemView);
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridItemDecoration()
    }

    override fun bindViewHolder(
        adapter: FileListAdapter<CloudFile>,
        holder: GridViewHolder,
        cardData: CloudFile,
        cursor: ObjectCursor<CloudFile>
    ) {
        // Must come before the thumbnail request: the load listener compares holder.currentFile
        // with cardData to reject results from an earlier bind of this recycled holder.
        holder.currentFile = cardData
        val fileName =
            cursor.getString(cursor.getColumnIndex("file_name"));
        val serverPath =
            cursor.getString(cursor.getColumnIndex("server_path"));
        // getColumnIndex returns -1 for a missing column, so md5 falls back to an empty string;
        // file_name and server_path are read with no such check and must exist in the cursor.
        val md5IndexOf = cursor.getColumnIndex("file_md5")
        val md5 = if (md5IndexOf > -1) cursor.getString(md5IndexOf) else ""
        val filePath = CloudFileHelper.getFilePreferPath(serverPath,fileName)
        val nameStr = getName(filePath, fileName)
        val isNDir = CloudFileContract.isDirectory(cardData.isDir);
        val isSharedIndexOf =
            cursor.getColumnIndex("is_my_shared_root_directory");
        val filePropertyIndexOf =
            cursor.getColumnIndex("file_property")
        // Without a file_property column the flag is 0.
        val fileProperty =
            if (filePropertyIndexOf > -1) CloudFileContract.getStateFlag(cursor.getInt(filePropertyIndexOf)) else 0

        // True only when the column exists and holds exactly 1; a missing column or any other
        // value gives false, and the same rule applies to the collection flag below.
        val isSharedDir =
            isSharedIndexOf >= 0 && cursor.getInt(cursor.getColumnIndex("is_my_shared_root_directory")) == 1

        val isCollectIndexOf =
            cursor.getColumnIndex("file_is_collection")
        val isCollection =
            isCollectIndexOf >= 0 && cursor.getInt(cursor.getColumnIndex("file_is_collection")) == 1

        // When the open folder is one of the user's shared directories, every folder inside it
        // also gets the shared-folder icon.
        val currentFile = adapter.directory?.model
        val isInSharedDir = currentFile?.isMySharedDirectory ?: false
        // Both branches set visibility so a recycled holder never keeps a badge from its previous
        // file; enterprise space hides the badge even for collected files.
        if (isCollection && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            holder.favoriteIcon.setImageDrawable(
                SkinResourcesUtils.getDrawable(R.drawable.file_list_grid_collect_icon)
            )
            holder.favoriteIcon.setVisibility(View.VISIBLE)
        } else {
            holder.favoriteIcon.setVisibility(View.GONE)
        }
        var iconResId = getIconResId(
            fileName,
            isNDir,
            filePath,
            fileProperty,
            isSharedDir || isInSharedDir
        )
        // Resets to the big-icon state on every bind; only onResourceReady below swaps to the
        // thumbnail, so a recycled holder never shows its previous row's image while loading.
        holder.iconView.setVisibility(View.VISIBLE)
        holder.thumbView.setVisibility(View.GONE)
        // 设置大图标资源
        holder.iconView.setImageResource(iconResId)
        //是否是视频文件
        holder.playIcon.setVisibility(
            if (FileType.isVideo(fileName)) View.VISIBLE else View.GONE
        )

        //判断是否为图片、视频或文档文件并加载缩略图
        if ((FileType.isImageOrVideo(fileName) || FileType.isDoc(fileName)) && !isNDir) {
            // Reached only for non-directories whose name matches an image, video or document
            // type; all other files keep the big icon alone.
            holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // The request is keyed by filePath and md5 and loads into thumbView at the grid
            // thumbnail size; the listener decides which view ends up visible.
            ImageLoader.getInstance().displayImage(
                ImageLoadRequest(
                    filePath, md5
                ),
                0,
                0,
                0,
                true,
                ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                holder.thumbView,
                object : GlideLoadingListener<Any> {

                    // Glide may deliver the result after this holder was rebound to another row.
                    // The holder's current file is checked again, so a thumbnail only shows for
                    // this file, not a directory. Otherwise the icon is restored and the stale
                    // image is cleared.
                    override fun onResourceReady(imageView: View, resource: Any) {
                        val currentFile = holder.currentFile
                        if (currentFile != null && currentFile == cardData && !currentFile.isDirectory()) {
                            holder.iconView.setVisibility(View.GONE)
                            holder.thumbView.setVisibility(View.VISIBLE)
                        } else {
                            holder.iconView.setVisibility(View.VISIBLE)
                            holder.thumbView.setVisibility(View.GONE)
                            holder.thumbView.setImageDrawable(null)
                        }

                    }

                    // The other callbacks do nothing, so during loading, after a failure or on
                    // clear the big icon from the reset above stays visible.
                    override fun onLoadStarted(imageView: View, placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {

                    }

                    override fun onLoadCleared(imageView: View, placeholder: Drawable?) {

                    }
                }
            )
        }

        // 重置标题的左边距，并设置小图标
        val layoutParams = holder.fileNameView.layoutParams
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // Files show the small type icon before the name with a 4 dp margin; folders hide it
            // and use 10 dp. Nothing changes if the params are not RelativeLayout params.
            leftMargin =
                if (!isNDir) {
                    holder.smallIconView.setVisibility(View.VISIBLE)
                    holder.smallIconView.setImageResource(iconResId)
                    DimensionUtils.dpToPx(4)
                } else {
                    holder.smallIconView.setVisibility(View.GONE)
                    DimensionUtils.dpToPx(10)
                }
        }
        // 设置标题文字
        setNameText(holder, nameStr.removeSpecialSuffix(), adapter, filePath)
        // The cursor position is the adapter position of this row, so it is the index used for the
        // checked state.
        val isSelected = adapter.isItemChecked(cursor.getPosition())

        // Mode 0 shows one fixed drawable whatever the selection; mode 1 uses radio drawables and
        // any other value uses checkbox drawables.
        val drawable = when (adapter.selectMode) {
            0 -> holder.selectButton.getResources()
                .getDrawable(R.drawable.file_select_middle)

            1 -> getRadioDrawable(isSelected)

            else -> getCheckDrawable(isSelected)
        }
        holder.selectButton.setImageDrawable(drawable)

        holder.fileLayout.setBackgroundColor(
            SkinResourcesUtils.getColor(
                if (isSelected) R.color.ui_color_gc28
                else R.color.ui_color_gc40
            )
        )

        // 处理区头/区尾显示
        val position = cursor.getPosition()
        val sectionProvider = adapter.getDirectoryCallback()
        // With no section provider the tag is hidden. The first item of a group shows the group
        // label; otherwise, when fitsSpan holds for this position, the tag stays visible with
        // empty text; else it is hidden.
        if (sectionProvider == null) {
            holder.categoryTagView.setVisibility(View.GONE)
        } else if (sectionProvider.isGroupStart(position, cardData, cursor)) {
            holder.categoryTagView.setVisibility(View.VISIBLE)
            holder.categoryTagView.setText(sectionProvider.getGroupLabel(cardData))
        } else if (sectionProvider.fitsSpan(spanCount, position, cardData, cursor)) {
            holder.categoryTagView.setVisibility(View.VISIBLE)
            holder.categoryTagView.setText("")
        } else {
            holder.categoryTagView.setVisibility(View.GONE)
        }

        // 同一行条目数 > 1 时显示，否则隐藏
        val includeCount = sectionProvider?.let { getSpanSize(it, cursor.getPosition(), spanCount, cursor) } ?: 1
        // includeCount is the number of columns this card spans, 1 with no provider. Example:
        // spanCount 4, group head 10, last item 12 gives 4 - 2 = 2, so the padding view shows;
        // last item 13 gives 4 - 3 = 1 and hides it.
        if (includeCount > 1) {
            holder.linePaddingView.setVisibility(View.VISIBLE)
        } else {
            holder.linePaddingView.setVisibility(View.GONE)
        }
        updateDownloadState(holder, cardData)
        // Listeners capture this bind's position and cardData; each rebind replaces them, so
        // clicks report the row most recently bound.
        holder.rootView.setOnClickListener {
            adapter.onItemClickListener?.invoke(it.id, position, cardData, cardData.isDirectory)
        }
        // Returning true consumes the long press, so no click is delivered after it.
        holder.rootView.setOnLongClickListener {
            adapter.onItemLongClickListener?.invoke(it.id, position, cardData)
            return@setOnLongClickListener true
        }
        holder.selectButton.setOnClickListener {
            adapter.onItemSelectedListener?.invoke(it.id, position, cardData)
        }
        // A long press on the select button goes to the same item long-click listener as the card
        // itself.
        holder.selectButton.setOnLongClickListener {
            adapter.onItemLongClickListener?.invoke(it.id, position, cardData)
            return@setOnLongClickListener true
        }
    }

    private fun setNameText(
        holder: GridViewHolder,
        name: String,
        adapter: FileListAdapter<CloudFile>,
        path: String
    ) {
        // Enterprise space always shows the plain name, with no sync tag.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            holder.fileNameView.text = name
        } else {
            // When this preference is true the plain name is shown and the sync-folder check is
            // skipped.
            var hasFromComputer = AppConfig2.getPreferences()
                .getBoolean("key_form_computer_click", false)
            if (!hasFromComputer) {
                var parentPath = adapter.directory?.model?.path
                // The tag only applies to the sync folder directly under the root, as checked by
                // isSyncRootPath.
                if (isSyncRootPath(parentPath, name, path)) {
                    val builder = SpannableStringBuilder(name)
                    val roundTagSpan = RoundTagSpan(
                        SizeUtils.dp2px(10f).toFloat(),
                        SkinResourcesUtils.getColor(R.color.time_line_photo_background),
                        SizeUtils.dp2px(6f), 0, SizeUtils.dp2px(8f).toFloat(), 0
                    )
                    roundTagSpan.textColor =
                        SkinResourcesUtils.getColor(R.color.ui_color_gc36)

                    var syncTag = BaseApplication.mContext.resources.getString(
                        R.string.work_space_sync_tag_title
                    )
                    // The tag goes on a new line after the name, and the span covers exactly the
                    // appended tag text. Example: a 4-character name and a 2-character tag give
                    // length 7 and a span from 5 to 7. EXCLUSIVE_EXCLUSIVE leaves text inserted at
                    // either edge unstyled.
                    builder.append("\n").append(syncTag)
                    builder.setSpan(
                        roundTagSpan,
                        builder.length - syncTag.length,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.fileNameView.text = builder

                } else {
                    holder.fileNameView.text = name
                }
            } else {
                holder.fileNameView.text = name
            }
        }
    }

    /**
     * 是否为根目录下的同步文件夹
     */
    private fun isSyncRootPath(parentPath: String?, name: String?, path: String?): Boolean {
        // All three must match, so a folder with the same name deeper in the tree fails on
        // parentPath, and a null argument never matches.
        return parentPath == "/" && name == syncDirName && path == "/" + syncDirName
    }


    private fun updateDownloadState(holder: GridViewHolder, file: CloudFile) {
        // Order matters: an active transfer wins over local deletion, and a locally deleted file
        // hides both badges even when its state is 110.
        if (TransferContract.Tasks.isActiveState(file.fileDownloadState)) {
            holder.downloadSuccessLayout.setVisibility(View.GONE)
            holder.downloadingLayout.setVisibility(View.VISIBLE)
        } else if (file.isLocalDelete) {
            holder.downloadSuccessLayout.setVisibility(View.GONE)
            holder.downloadingLayout.setVisibility(View.GONE)
        } else if (file.fileDownloadState == 110) {
            holder.downloadSuccessLayout.setVisibility(View.VISIBLE)
            holder.downloadingLayout.setVisibility(View.GONE)
        } else {
            holder.downloadSuccessLayout.setVisibility(View.GONE)
            holder.downloadingLayout.setVisibility(View.GONE)
        }
    }

    /***
     * 获取显示文件名
     */
    private fun getName(path: String, name: String?): String {
        // The display name comes from the preferred path of the given path and name; a null name
        // is passed on as an empty string.
        return CloudFileHelper.getDisplayName(CloudFileHelper.getFilePreferPath(path, name ?: ""))
    }

    fun getIconResId(
        fileName: String,
        isDirectory: Boolean,
        filePath: String,
        fileFileProperty: Int,
        isFinalShared: Boolean
    ): Int {
        // Checks run top to bottom and the first match wins, so a name matching several patterns
        // gets the earliest icon. Directories ignore fileName and get the shared-folder icon only
        // when isFinalShared is true.
        val icon = if (!isDirectory) {
            if (FileType.isImage(fileName)) {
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
        } else {
            if (isFinalShared) {
                R.drawable.icon_filelist_grid_sharefolder
            } else {
                R.drawable.icon_filelist_grid_folder
            }
        }
        return icon
    }

    override fun getSpanSize(
        sectionProvider: FileListSectionProvider<CloudFile, *>,
        position: Int, spanCount: Int, cursor: ObjectCursor<CloudFile>
    ): Int {
        if (sectionProvider == null || cursor == null) return 1
        // One column, or a negative position, always means the card fills a single cell.
        if (spanCount <= 1) return 1
        if (position < 0) return 1
        // 分区区头、尾条目独占一行
        if (!sectionProvider.isNextGroupStart(position, cursor)) return 1
        // Only the last item before the next group start gets here; it spans the rest of its row.
        // Example: spanCount 3, sectionStart 5, position 9 gives (9-5)%3 = 1, so 3 - 1 = 2
        // columns; an item that starts a row spans all 3.
        val sectionStart = sectionProvider.getGroupHeadIndex(position, cursor)
        val includeCount = spanCount - (position - sectionStart) % spanCount
        return includeCount
    }

    override fun getSpanIndex(
        sectionProvider: FileListSectionProvider<CloudFile, *>,
        position: Int, spanCount: Int, cursor: ObjectCursor<CloudFile>
    ): Int {
        // With no provider or cursor, one column or a negative position, every card is placed in
        // column 0.
        if (sectionProvider == null || cursor == null) return 0
        if (spanCount <= 1) return 0
        if (position < 0) return 0
        val sectionStart = sectionProvider.getGroupHeadIndex(position, cursor)
        // Column within the row, counted from the section's first item rather than from the
        // adapter start. Example: spanCount 3 and sectionStart 5 put position 9 in column (9-5)%3
        // = 1. Header and tail rows are not filtered out here, unlike in getSpanSize.
        return (position - sectionStart) % spanCount
    }

    /**
     * Nothing here depends on the current directory between binds, so a directory change needs no
     * work.
     */
    override fun onDirectoryChanged(adapter: FileListAdapter<CloudFile>) {

    }

    /**
     * Selected cards get the active radio drawable; unselected ones get the normal-disabled one.
     */
    fun getRadioDrawable(isSelected: Boolean): Drawable {
        return if (isSelected) {
            SkinResourcesUtils.getDrawable(R.drawable.rice_ic_element_radiobtn_active)
        } else {
            SkinResourcesUtils.getDrawable(R.drawable.rice_ic_element_radiobtn_normal_disable)
        }
    }

    /**
     * Checkbox drawables for the selection mode that is neither 0 nor 1, chosen by selected state.
     */
    fun getCheckDrawable(isSelected: Boolean): Drawable {
        return if (isSelected) {
            SkinResourcesUtils.getDrawable(R.drawable.flie_icon_selected)
        } else {
            SkinResourcesUtils.getDrawable(R.drawable.file_icon_select_big)
        }
    }
}
