/*
 * Binds cloud-file rows from an ObjectCursor into list items for DeleteOperateActivity. For each
 * row, bindCursorToViewHolder turns the cursor into a CloudFile, bindRow reads path, name, md5,
 * modified time and property columns straight from the cursor, and bindFields fills the name,
 * size, time and thumbnail views from them. Each bound row also adds the file's path to the
 * activity's pathList, so the adapter and the activity share that list.
 */
package com.baidu.netdisk.filelist.filejudgemanager.ui

import android.annotation.SuppressLint
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter
import com.baidu.netdisk.ui.widget.CheckableItemLayout
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.wpfile.isWpDocument
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.torsavio.kotlin.extension.e
import com.bralatec.themeskin.loader.ThemeSkinLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeleteOperateAdapter(
    val activity: DeleteOperateActivity,
    var cloudFileCursor: ObjectCursor<CloudFile>?
) : RecyclerCursorAdapter<DeleteOperateAdapter.DeleteFileViewHolder>(cloudFileCursor) {
    /**
     * Keeps cloudFileCursor in step with the cursor the base adapter uses; a cursor that is not an
     * ObjectCursor leaves the field null while the base adapter still receives it.
     */
    override fun swapCursor(newCursor: Cursor): Cursor? {
        cloudFileCursor = newCursor as? ObjectCursor<CloudFile>
        return super.swapCursor(newCursor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteFileViewHolder {
        return DeleteFileViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.item_broad_filelist,parent,false))
    }

    override fun bindCursorToViewHolder(holder: DeleteFileViewHolder?, cursor: Cursor?) {
        // Rows are skipped silently when there is no holder or the cursor cannot build objects,
        // and again when the built object is not a CloudFile.
        if (holder == null || cursor !is ObjectCursor<*>) {
            return
        }
        val file = cursor.createObject()
        if (file !is CloudFile) {
            return
        }
        bindRow(holder, file, cursor as ObjectCursor<CloudFile>)
        // Appends the path on every bind, including each time a recycled row is bound again.
        activity.pathList.add(file.path)
    }

    @SuppressLint("SimpleDateFormat")
    private fun bindRow(
        holder: DeleteFileViewHolder,
        file: CloudFile,
        cursor: ObjectCursor<CloudFile>
    ) {
        holder.checkableLayout.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc9))
        holder.apply {
            // Any exception thrown while reading columns or filling views, for example getString
            // on index -1 when server_path or file_name is absent, is caught here, so one bad row
            // does not break the whole list.
            runCatching {
                val serverPath = cursor.getString(cursor.getColumnIndex("server_path"))
                val fileName = cursor.getString(cursor.getColumnIndex("file_name"))
                val filePath = CloudFileHelper.getFilePreferPath(serverPath, fileName)
                // Optional columns fall back to defaults: a missing file_md5 gives an empty md5, a
                // missing server_mtime gives 0 so the time is blanked, and a missing file_property
                // gives state 0.
                val fileMd5 = cursor.getColumnIndex("file_md5").let {
                    if (it > -1) cursor.getString(it) else ""
                }
                val serverMtime = cursor.getColumnIndex("server_mtime")?.takeIf { it > -1 }?.let {
                    cursor.getLong(it)
                } ?: 0L
                val fileProperty = cursor.getColumnIndex("file_property")?.takeIf { it > -1 }?.let {
                    CloudFileContract.extractStateValue(cursor.getInt(it))
                } ?: 0
                bindFields(holder,file,filePath,fileName,serverMtime,fileProperty,fileMd5)
            }.onFailure {
               it.e()
            }
        }
    }

    private fun bindFields(holder: DeleteFileViewHolder, file: CloudFile, serverPath: String, fileName: String,
        serverMtime: Long, fileProperty: Int, fileMd5: String) {
        val isDir = CloudFileContract.isDirectory(file.isDir)
        holder.apply {
            val name = getName(serverPath,fileName).removeSpecialSuffix()
            nameView.text = name
            var size = ""
            // Size is shown only for non-directory files that are not WP documents; in every
            // hidden case the text is reset to empty, so a recycled view keeps no old size.
            if (isDir) {
                sizeView.visibility = View.GONE
            } else {
                if (fileName.isWpDocument()) {
                    sizeView.visibility = View.GONE
                } else {
                    sizeView.visibility = View.VISIBLE
                    size = FileSizeUtils.formatFileSize(file.size)
                }
            }
            sizeView.text = size
            sizeView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2))
            timeView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2))
            if (serverMtime > 0) {
                val smf = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())
                // server_mtime is in seconds, and multiplying by 1000 gives the milliseconds Date
                // expects, so a stored 90 becomes 90000 ms.
                val time = smf.format(Date(serverMtime * 1000))
                timeView.text = time
            } else {
                timeView.text = null
            }
            // The state-aware icon is both the placeholder while an image or video thumbnail loads
            // by path and md5 and the only image for everything else, including directories.
            val defaultIcon = getThumbnailIcon(fileName, isDir, serverPath, fileProperty)
            if (FileType.isImageOrVideo(fileName) && !isDir) {
                val requestInfo = ImageLoadRequest(serverPath, fileMd5)
                val size = ThumbnailSizeType.LIST_THUMBNAIL_SIZE
                ImageLoader.getInstance().displayImage(requestInfo, defaultIcon, 0, 0, true, size, thumbnailView, null)
            } else {
                ImageLoader.getInstance().displayDrawable(defaultIcon, thumbnailView)
            }
            // Clears the more button's image for every row.
            moreButton.setImageDrawable(null)
            nameView.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
        }
    }

    @DrawableRes
    private fun getThumbnailIcon(fileName: String?, isDir: Boolean, serverPath: String?, state: Int): Int {
        return CloudFileHelper.getFileTsBgIcon(fileName, isDir, serverPath, state,false)
    }

    /**
     * Looks up each child view once per holder, so binding never calls findViewById again.
     */
    class DeleteFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkableLayout: CheckableItemLayout = itemView.findViewById(R.id.checkable_layout)
        val nameView: TextView = itemView.findViewById(R.id.text1)
        val sizeView: TextView = itemView.findViewById(R.id.filesize)
        val timeView: TextView = itemView.findViewById(R.id.server_mtime)
        val thumbnailView: ImageView = itemView.findViewById(R.id.image1)
        val moreButton: ImageButton = itemView.findViewById(android.R.id.button1)
    }

    /**
     * Builds the same preferred path as bindRow and reduces it to a display name; a null fileName
     * is treated as empty.
     */
    private fun getName(serverPath:String?,fileName:String?):String{
        val filePath = CloudFileHelper.getFilePreferPath(serverPath, fileName?:"")
        return CloudFileHelper.getDisplayName(filePath)
    }
}
