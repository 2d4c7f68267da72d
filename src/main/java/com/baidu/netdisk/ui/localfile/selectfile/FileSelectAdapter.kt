/*
 * Shows a list of CloudFile rows in a RecyclerView and tracks which rows are checked by fileId
 * rather than by position. setData replaces the rows and prunes the selection, bindFileItem fills
 * each holder and wires its click and check handlers, and the check button feeds toggleSelection.
 * choiceMode, displayMode and spaceType are only read during binding, so changing them shows up
 * after the rows are bound again.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.wpfile.isWpDocument
import com.bralatec.themeskin.util.SkinResourcesUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileSelectAdapter : RecyclerView.Adapter<FileItemViewHolder>() {

    /**
     * 0 hides the check button on every row; any other value shows it.
     */
    var choiceMode: Int = 0
    /**
     * 2 turns off the enterprise size and permission text; 0 makes getPermissionText take the
     * 300-code path.
     */
    var displayMode: Int = 0
    /**
     * ENTERPRISE picks enterprise icons and, unless displayMode is 2, the permission text.
     */
    var spaceType: NetworkSpaceType = NetworkSpaceType.DEFAULT

    private val data = arrayListOf<CloudFile>()

    /**
     * Holds fileIds, so rows that share a fileId are checked and unchecked together.
     */
    val selectedIds = mutableSetOf<Long>()

    /**
     * Fired after every toggle, setData and toggleSelectAll so listeners can refresh counts.
     */
    var selectionChangedListener: (() -> Unit)? = null

    var itemClickListener: ((view: View, position: Int, cloudFile: CloudFile) -> Unit)? = null

    /**
     * Two spaces separate date and time, giving for example "2020-01-02  03:04".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    companion object {
        private const val TYPE_BROAD_LISTVIEW = 0
        private const val TYPE_LISTVIEW = 1
    }

    /**
     * All rows share one view type, read from the "setting_full_filename" preference: true or
     * unset gives the broad layout, false gives the standard list layout.
     */
    private fun getItemViewType(): Int {
        return if (!AppConfig4.getPreferences().getBoolean("setting_full_filename", true)) {
            FileSelectAdapter.TYPE_LISTVIEW
        } else FileSelectAdapter.TYPE_BROAD_LISTVIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileItemViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * Any viewType other than TYPE_BROAD_LISTVIEW inflates item_filelist; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): FileItemViewHolder {
        val layoutId =
            if (viewType != FileSelectAdapter.TYPE_BROAD_LISTVIEW) R.layout.item_filelist else R.layout.item_broad_filelist
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return FileItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FileItemViewHolder, position: Int) {
        bindFileItem(holder, position)
    }


    fun bindFileItem(holder: FileItemViewHolder, i1: Int) {
        val cloudFile = data[i1]
        val itemSelected = isItemSelected(i1)

        // The click handler reads the position from the tag set at this bind, and getOrNull skips
        // the callback if the data has since shrunk below that position.
        holder.itemView.tag = i1
        holder.itemView.setOnClickListener {
            val position = it.tag as Int
            val cloudFile1 = data.getOrNull(position)
            if (cloudFile1 != null) {
                itemClickListener?.invoke(it, position, cloudFile1)
            }
        }

        val checkableItemLayout = holder.checkableLayout
        checkableItemLayout.setChoiceMode(0)
        checkableItemLayout.setChecked(itemSelected)
        checkableItemLayout
            .setBackground(SkinResourcesUtils.getDrawable(R.drawable.filelist_linear_item_bg))

        var formatTime = ""
        // serverMTime is treated as seconds and scaled to milliseconds, so 1 becomes 1000 ms; zero
        // or negative values leave the time blank.
        if (cloudFile.serverMTime > 0L) {
            val date = Date(cloudFile.serverMTime * 1000L)
            formatTime = dateFormat.format(date)
        }
        holder.mTimeView.text = formatTime

        // In enterprise mode folders show only the permission text, and files show the size, three
        // spaces, then the permission text. Outside it, plain files show their size, while
        // folders, files with a null name and wp documents hide the field.
        val enterpriseMode = displayMode != 2 &&
                spaceType === NetworkSpaceType.ENTERPRISE
        if (enterpriseMode) {
            holder.fileSizeView.visibility = View.VISIBLE
            var sizePermissionText: String
            if (cloudFile.isDirectory()) {
                sizePermissionText =
                    FileSelectUtils.getPermissionText(cloudFile, displayMode == 0)
            } else {
                sizePermissionText =
                    FileSizeUtils.formatFileSize(cloudFile.size) + "   " + FileSelectUtils.getPermissionText(
                        cloudFile, displayMode == 0
                    )
            }
            holder.fileSizeView.text = sizePermissionText
        } else if (!cloudFile.isDirectory() && cloudFile.fileName != null
            && !cloudFile.filename.isWpDocument()
        ) {
            holder.fileSizeView.visibility = View.VISIBLE
            holder.fileSizeView.text = FileSizeUtils.formatFileSize(cloudFile.size)
        } else {
            holder.fileSizeView.visibility = View.GONE
        }

        // The same preferred path feeds the displayed name and the thumbnail request below.
        var filePreferPath = CloudFileHelper.getFilePreferPath(cloudFile.path, cloudFile.filename)

        var newDisplayItemName = FileSelectUtils.getDisplayFileName(filePreferPath, cloudFile.filename)
        holder.titleView.text = newDisplayItemName ?: ""

        var mAdapterIcon: Int
        // Icon choice order is enterprise space first, then the youth app check, then the default
        // set.
        if (spaceType === NetworkSpaceType.ENTERPRISE) {
            mAdapterIcon = CloudFileIconUtils.getEnterpriseTsBgIcon(
                cloudFile.filename,
                cloudFile.isDirectory(),
                cloudFile.path,
                cloudFile.directoryType,
                cloudFile.isMySharedRootDirectory, displayMode
            )
        } else {
            val appInstance = BaseApplication.getInstance()
            if (PackageChecks.isYouthApp(appInstance)) {
                mAdapterIcon = FileSystemCaller.getYouthFileIcon(
                    cloudFile.filename,
                    cloudFile.isDirectory(),
                    cloudFile.isMySharedRootDirectory
                )
            } else {
                mAdapterIcon = CloudFileIconUtils.getFileTsBgIcon(
                    cloudFile.filename, cloudFile.isDirectory(),
                    cloudFile.path, cloudFile.directoryType, cloudFile.isMySharedRootDirectory
                )
            }
        }

        // Images and videos get a thumbnail with the icon as placeholder; everything else shows the icon only.
        if (FileType.isImageOrVideo(cloudFile.fileName) && !cloudFile.isDirectory()) {
            ImageLoader.getInstance().displayImage(
                ImageLoadRequest(filePreferPath, cloudFile.md5, spaceType),
                mAdapterIcon,
                0,
                0,
                true,
                ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                holder.iconView,
                null
            )
        } else {
            ImageLoader.getInstance().displayDrawable(
                mAdapterIcon, holder.iconView
            )
        }

        // Like the row tag, this tag lets the shared listener toggle whichever position was last
        // bound to this button.
        holder.checkButton.tag = i1
        holder.checkButton.setOnClickListener {
            val position = it.tag as Int
            toggleSelection(position)
        }
        when {
            // Cases are checked in order, so choiceMode 0 hides the button even for selected rows.
            // Selected rows get the enterprise icon when either the adapter's spaceType or the
            // global enterprise check says enterprise.
            choiceMode == 0 -> {
                holder.checkButton.visibility = View.GONE
            }
            itemSelected -> {
                if (spaceType === NetworkSpaceType.ENTERPRISE || EnterpriseSpaceUtils.isEnterpriseSpace()) {
                    holder.checkButton.visibility = View.VISIBLE
                    holder.checkButton.setImageResource(R.drawable.ic_enterprise_selected)
                } else {
                    holder.checkButton.visibility = View.VISIBLE
                    holder.checkButton.setImageResource(R.drawable.flie_icon_selected)
                }
            }
            else -> {
                holder.checkButton.visibility = View.VISIBLE
                holder.checkButton.setImageResource(R.drawable.file_select_middle)
            }
        }
    }

	/**
	 * Ignores position and returns the preference-based type for every row.
	 */
	override fun getItemViewType(position: Int): Int {
	    return getItemViewType()
	}

    private fun isItemSelected(i1: Int): Boolean {
        val cloudFile = data[i1]
        val fileId = cloudFile.fileId
        return selectedIds.contains(fileId)
    }


    /**
     * Adds the fileId if absent and removes it if present, redraws only that row, then notifies
     * the listener.
     */
    private fun toggleSelection(i1: Int) {
        val cloudFile = data[i1]
        val fileId = cloudFile.fileId
        if (selectedIds.contains(fileId)) {
            selectedIds.remove(fileId)
        } else {
            selectedIds.add(fileId)
        }
        notifyItemChanged(i1)
        selectionChangedListener?.invoke()
    }

    /**
     * Selections are kept only for ids still present: selected {1, 2} with new ids [2, 3] leaves
     * {2}. The listener runs before the full redraw is requested.
     */
    fun setData(newData: List<CloudFile>) {
        data.clear()
        data.addAll(newData)
        val filterIds = newData.map { it.fileId }

        selectedIds.retainAll(filterIds)

        selectionChangedListener?.invoke()
        notifyDataSetChanged()
    }

    /**
     * Returns files in the set's insertion order; first throws if a selected id has no matching
     * row, which setData prevents by pruning.
     */
    fun getSelectedFiles() = selectedIds.map { id ->
        data.first { it.fileId == id }
    }

    /**
     * Compares counts: 3 rows with 3 selected clears everything, while 2 of 3 selects all 3. With
     * no rows the counts are equal, so the set is cleared.
     */
    fun toggleSelectAll() {
        if (selectedIds.size == data.size) {
            selectedIds.clear()
        } else {
            val ids = data.map {
                it.fileId
            }
            selectedIds.clear()
            selectedIds.addAll(ids)
        }
        notifyDataSetChanged()
        selectionChangedListener?.invoke()
    }

}
