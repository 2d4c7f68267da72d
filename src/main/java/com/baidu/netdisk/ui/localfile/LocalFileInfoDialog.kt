/*
 * Shows a bottom-sheet dialog describing a local file or directory: its title, icon or thumbnail,
 * name, type label, location, size and creation time. Construction inflates the layout and fills
 * every view at once, with the window pinned full-width to the bottom of the screen. Size comes
 * from calculateFileSize: a missing path gives 0, a plain file gives its length, and a directory
 * is summed by a DirectorySizeTask. Each result is posted to the main looper before the size views
 * are updated. The companion helpers create and show the dialog, and showWithDim also darkens what
 * lies behind it.
 */
package com.baidu.netdisk.ui.localfile

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper
import com.baidu.netdisk.component.base.R.style.BottomDialog_Animation
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.isWpDocument
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

class LocalFileInfoDialog(context: Context, mFile: FileInfo2, mActivity: Activity) : BottomSheetDialog(context, R.style.BaiduNetDiskBottomSheepDialogTheme) {

    private var mLayoutLocation: ConstraintLayout? = null
    private var mTextSize: TextView? = null
    private var mTextCreateTime: TextView? = null
    private var mTextCreateTimeLabel: TextView? = null
    private var mTextLocation: TextView? = null
    private var mTextType: TextView? = null
    private var mTextName: TextView? = null
    private var mImageIcon: ImageView? = null
    private var mTittleInfo: TextView? = null
    var mActivity: Activity = mActivity
    var mFile: FileInfo2 = mFile

    companion object {

        /**
         * setDim is called after show, so the dim flag and amount are applied to the window as
         * shown.
         */
        fun showWithDim(activity: Activity, file: FileInfo2) {
            val localFileInfoDialog = LocalFileInfoDialog(activity, file, activity)
            localFileInfoDialog.show()
            localFileInfoDialog.setDim()
        }

        /**
         * Here setDim is never called, so the dialog keeps whatever dim the theme provides.
         */
        fun showWithoutDim(activity: Activity, file: FileInfo2) {
            val localFileInfoDialog = LocalFileInfoDialog(activity, file, activity)
            localFileInfoDialog.show()
        }
    }

    /**
     * The layout must be set before initView, because every view lookup in it depends on that
     * content.
     */
    init {
        setContentView(R.layout.activity_local_file_info)
        initView()
    }

    /**
     * 初始化popWindow
     */
    private fun popWindow() {
        // Drops the decor padding and sets full width with wrap-content height, so the sheet spans
        // the bottom edge. The attributes are reassigned to win.attributes so the change takes
        // effect.
        val win: Window? = this.window

        if (win != null) {
            win.setGravity(Gravity.BOTTOM)
            win.decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = win.attributes ?: WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = lp
            win.setWindowAnimations(BottomDialog_Animation)
        }
    }

    /**
     * 初始化dim
     */
    fun setDim() {
        val window: Window? = this.window
        if (window != null) {
            val lp: WindowManager.LayoutParams? = window.attributes
                    ?: WindowManager.LayoutParams()

            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND rather than
            // adding it.
            lp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setDimAmount(0.6f)
            window.attributes = lp
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Window placement is set up before the content views are filled.
        popWindow()
        mTittleInfo = findViewById(R.id.document_title)
        mImageIcon = findViewById(R.id.doc_info_icon)
        mTextName = findViewById(R.id.info_name)
        mTextType = findViewById(R.id.info_type)
        mTextSize = findViewById(R.id.info_size)
        mTextLocation = findViewById(R.id.info_location)
        mLayoutLocation = findViewById(R.id.layout_location)
        mTextCreateTime = findViewById(R.id.info_create_time)
        mTextCreateTimeLabel = findViewById(R.id.file_info_create_time)

        if (mFile.isDir) {
            mTittleInfo?.setText(R.string.directory_info)
        } else {
            mTittleInfo?.setText(R.string.file_info)
        }
        // For a directory the size arrives through a posted callback, so the size views may fill
        // in after the dialog is already showing.
        getDirectorySize()
        mTextLocation?.setText(getLocation())
        setFileName(mFile.fileName)
        // The same icon id serves as the thumbnail placeholder and as the static drawable below.
        val fileIconId = CloudFileHelper.getFileIcon(mFile.fileName,
                mFile.isDir, mFile.filePath, 0, false)
        // Only non-directory image or video files that have a remote path get a loaded thumbnail.
        // Everything else shows the type icon.
        if (!TextUtils.isEmpty(mFile.remotePath) && FileType.isImageOrVideo(mFile.fileName) &&
                !mFile.isDir) {
            ImageLoader.getInstance().loadThumbnail(mFile.remotePath, fileIconId,
                    0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, mImageIcon, null)

        } else {
            ImageLoader.getInstance().displayDrawable(fileIconId, mImageIcon)
        }

        var fileType = FileType.getType(mFile.fileName, mFile.isDir)
        // isDoc overrides the result of getType, so any document file takes the DOC branch below.
        if (FileType.isDoc(mFile.fileName)) {
            fileType = FileType.DOC
        }
        mTextType?.apply {
            text = if (mFile.isDir) {
                context.getString(R.string.file_info_type_directory)
            } else {
                // For example, "a.jpg" as IMAGE shows "jpg" followed by the IMAGE type string. DOC
                // uses a shared document string instead, and PAND shows only its type string with
                // no extension.
                when (fileType) {
                    FileType.APK, FileType.IMAGE, FileType.VIDEO, FileType.MUSIC ->
                        FileUtils2.getExtensionWithoutDot(mFile.fileName) +
                                context.getString(fileType.mResourceIdString)
                    FileType.DOC -> FileUtils2.getExtensionWithoutDot(mFile.fileName) +
                            context.getString(R.string.plugin_head_view_document)
                    FileType.PAND -> context.getString(fileType.mResourceIdString)
                    else -> "其他"
                }
            }
        }

        // A createTime of 0 is treated as unknown, and both the label and the value are then
        // hidden.
        if (mFile.createTime != 0L) {
            mTextCreateTime?.setText(TimeUtils.formatDateTime(mFile.createTime))
        } else {
            mTextCreateTimeLabel?.setVisibility(View.GONE)
            mTextCreateTime?.setVisibility(View.GONE)
        }

        var btnClose = findViewById<ImageView>(R.id.close_document_dialog)
        btnClose?.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * 获取目录
     * @return 目录
     */
    private fun getLocation(): String {
        // Drops the first character and turns each slash into ">". For example,
        // "/sdcard/Download/" becomes "sdcard>Download>". A null filePath gives an empty string.
        return mFile.filePath?.substring(1)?.replace("/", ">") ?: ""
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in. Expanding
        // it and setting skipCollapsed opens the whole sheet and skips the collapsed state when it
        // is dragged down.
        var bottomSheetView = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetView?.apply {
            var behavior = BottomSheetBehavior.from(this)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setSkipCollapsed(true)
        }
    }

    private fun getDirectorySize() {
        // The callback can come straight from calculateFileSize or later from the directory task.
        // Posting to the main looper keeps the view update on the UI thread either way.
        calculateFileSize(File(mFile.getFullPath() ?: "")) {
            Handler(Looper.getMainLooper()).post { showDirectorySize(it) }
        }
    }

    private fun showDirectorySize(size: Long) {
        // For WP documents both the size label and the value are hidden, so the computed size is
        // not shown.
        if (mFile.fileName.isWpDocument()) {
            findViewById<TextView>(R.id.file_info_size)!!.visibility = View.GONE
            findViewById<TextView>(R.id.info_size)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.file_info_size)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)!!.text = FileSizeUtils.formatFileSize(size)
        }
    }

    /**
     * 设置文件名
     */
    fun setFileName(fileName: String?) {
        fileName?.apply {
            mTextName?.setText(this)
        }
    }

    /**
     * A missing path reports 0 and a plain file reports its length immediately. A directory hands
     * the walk to a DirectorySizeTask started under the name "calculate_cache".
     */
    fun calculateFileSize(file: File, result: (Long) -> Unit) {
        when {
            !file.exists() -> result(0L)
            !file.isDirectory -> result(file.length())
            else -> DirectorySizeTask(file, result, "calculate_cache").start()
        }
    }
}
